/*
 * Fills uid and familyId of SelectReportChatFragment from its arguments, reading each key as a
 * Long or a numeric String.
 */
package com.lanlatix.weparty.userprotect.report

import com.lanlatix.frame.router.RouterInjector

class SelectReportChatFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity: SelectReportChatFragment = target as SelectReportChatFragment
        val data = activity.arguments
        // With null arguments, both fields keep their values; a non-Long value falls back to the
        // parsed String, otherwise to the current field.
        activity.uid = data?.getLong(
            "extra_uid",
            data.getString("extra_uid")?.toLongOrNull()?:activity.uid
        ) ?: activity.uid
        activity.familyId = data?.getLong(
            "family_id",
            data.getString("family_id")?.toLongOrNull()?:activity.familyId
        ) ?: activity.familyId
    }
}
