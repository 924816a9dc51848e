/*
 * Invoked as a callback: unless the activity is already destroyed, it observes getAnnouncement for
 * the family, shows the result as a toast, then finishes the activity.
 */
package com.lanlatix.weparty.message.familysetting

import app.common.base.Result2
import toast.ToastUtils as ToastHelper

internal class LeaveFamilyAction(
    private val activity: FamilySettingActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.isDestroyed) return
        activity.familyManageViewModel?.getAnnouncement(activity.familyId)?.observe(activity) {
            ToastHelper.showResult(it as Result2<*>?)
            activity.finish()
        }
    }
}
