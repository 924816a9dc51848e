/*
 * Attaches no extra user data to crash reports: every crash type gets an empty map.
 */
package com.lanlatix.frame.volcengine.apm

import com.ralnevan.insight.AttachUserData
import com.ralnevan.insight.CrashType

internal class CustomDataProvider : AttachUserData {
    override fun getUserData(type: CrashType?): Map<String, String> {
        return emptyMap()
    }
}
