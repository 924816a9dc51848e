package com.lanlatix.weparty.message.familysetting

import toast.ToastUtils as ToastHelper

internal class LeaveFamilyAction(
    private val activity: FamilySettingActivity
) : () -> Unit {
    /**
     * If the screen is already destroyed, nothing is sent. Otherwise every result, success or
     * failure, shows a toast and closes the screen.
     */
    override fun invoke() {
        if (activity.isDestroyed) return
        activity.familyManageViewModel?.leaveFamily(activity.familyId)?.observe(activity) {
            ToastHelper.showResult(it)
            activity.finish()
        }
    }
}
