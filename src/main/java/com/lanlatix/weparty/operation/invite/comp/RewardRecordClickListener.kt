/*
 * Opens the reward record dialog under the reward component's fragment when the view is clicked.
 */
package com.lanlatix.weparty.operation.invite.comp

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.invite.BigSupportRewardRecordDialog

/* 查看奖励明细弹窗监听器 */
class RewardRecordClickListener(private val rewardComp: BigSupportInviteRewardComp) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without an attached fragment there is no child fragment manager, so the click is
        // ignored.
        val fragmentManager = rewardComp.fragment?.childFragmentManager ?: return
        // Built through the no-argument constructor; the cast throws if the class does not extend
        // BaseDialogFragment.
        val dialog = BigSupportRewardRecordDialog::class.java.newInstance() as BaseDialogFragment
        dialog.arguments = null
        dialog.show(fragmentManager)
    }
}
