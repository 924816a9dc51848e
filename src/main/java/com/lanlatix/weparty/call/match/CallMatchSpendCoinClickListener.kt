/*
 * Click handler that decides whether a match needs coin confirmation first. When no free matches
 * remain and a match costs coins, it shows a centred white dialog quoting the cost, and
 * ShowSpendCoinToMatchDialogPositive handles its positive button. Otherwise it calls
 * startMatch(false) directly.
 */
package com.lanlatix.weparty.call.match

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.call.match.manager.callMatchManager
import resource.ResourceUtils

class CallMatchSpendCoinClickListener(private val activity: CallMatchIntentSelectActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both conditions must hold. With remainMatchTimes 0 and matchCost 10 the dialog appears,
        // while remainMatchTimes 2 or a cost of 0 goes straight to startMatch.
        if (callMatchManager.remainMatchTimes <= 0 && callMatchManager.matchCost > 0) {
            val dialog = CommonDialog.createDialog(
                message = ResourceUtils.getString(
                    R.string.call_match_spend_coins_tip,
                    callMatchManager.matchCost
                ),
                messageGravity = Gravity.CENTER,
                onPositive = ShowSpendCoinToMatchDialogPositive(activity),
                themeColor = CommonThemeColor.WHITE.value
            )
            // The dialog is added to the activity's fragment manager under this tag.
            dialog.show(activity.supportFragmentManager, "SpendCoinToMatchDialog")
        } else {
            activity.startMatch(false)
        }
    }
}
