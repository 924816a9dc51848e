// Stand-in for the APMPlus crash SDK's AttachUserData (not served by any registry).
package com.ralnevan.insight

interface AttachUserData {
    fun getUserData(type: CrashType?): Map<String, String>?
}
