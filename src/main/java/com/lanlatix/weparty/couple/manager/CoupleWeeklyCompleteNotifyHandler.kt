/*
 * Shows the weekly-completion reward dialog on the given activity. The notify is set as a
 * property, and the dialog gets an empty argument bundle.
 */
package com.lanlatix.weparty.couple.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.couple.dialog.CoupleComplianceRewardDialog
import com.lanlatix.weparty.module.couple.data.CoupleWeeklyCompleteNotify

internal fun handleCoupleWeeklyCompleteNotify(notify: CoupleWeeklyCompleteNotify, activity: FragmentActivity) {
    val dialog = CoupleComplianceRewardDialog()
    dialog.cpNotify = notify
    dialog.arguments = Bundle()
    dialog.show(activity.supportFragmentManager)
}
