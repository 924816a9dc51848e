// Stand-in for the APMPlus crash SDK's ExitType (not served by any registry).
package com.ralnevan.insight

enum class ExitType { EXCEPTION }
