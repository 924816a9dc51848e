/*
 * Handles taps on the header bar's edit button using the config and gift the bar last stored. The
 * gift's remaining daily edit count picks between opening the custom gift page and showing the
 * modify dialog. A tap does nothing until the bar holds both values and the top activity is a
 * FragmentActivity.
 */
package com.lanlatix.weparty.module.gift.header

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.gift.data.CustomizeGiftOpType

class EditButtonClickListener(private val bar: RoomCustomizeGiftHeaderBar) : View.OnClickListener {

    override fun onClick(v: View?) {
        val config = bar.customGiftConfig ?: return
        val giftInfo = bar.customGiftInfo ?: return
        val dailyEditTime = giftInfo.updateNum
        val activity = AppManager.getTopActivity() as? FragmentActivity ?: return
        // With updateNum of 1 or more, the custom gift page opens with the gift. At 0 or below,
        // the modify-mode operation dialog is shown instead.
        if (dailyEditTime > 0) {
            val request = Router.createRequest(activity, "/gift/custom_gift")
            request.intent.putExtra("extra_custom_gift_info", bar.customGiftInfo)
            request.route()
        } else {
            val fragment = Router.getService("/gift/custom_gift_op") as BaseDialogFragment? ?: return
            fragment.arguments = Bundle().apply {
                // The dialog gets a copy of the config with configList emptied, not the full list.
                putParcelable("extra_custom_gift_config", config.copy(configList = emptyList()))
                putInt("extra_op_type", CustomizeGiftOpType.Modify.type)
                putParcelable("extra_custom_gift_info", bar.customGiftInfo)
            }
            fragment.show(activity.supportFragmentManager)
        }
    }
}
