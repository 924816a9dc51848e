// Stand-in for the APMPlus crash SDK's CrashType (not served by any registry).
package com.ralnevan.insight

enum class CrashType { JAVA, NATIVE, ANR, ENSURE }
