/*
 * Handles taps on the header bar's setting button, which serves two uses. The bar's postponed
 * flag, set by updateActionButton, picks the use. When the flag is true, it shows the operation
 * dialog in postpone mode with the bar's config and gift. Otherwise it opens the custom gift page
 * with no extras. A tap does nothing until the bar holds a config.
 */
package com.lanlatix.weparty.module.gift.header

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.gift.data.CustomizeGiftOpType

class PostponeButtonClickListener(private val bar: RoomCustomizeGiftHeaderBar) : View.OnClickListener {

    override fun onClick(v: View?) {
        val config = bar.customGiftConfig ?: return
        val activity = AppManager.getTopActivity() as? FragmentActivity ?: return

        if (bar.postponed) {
            // 延期
            val fragment = Router.getService("/gift/custom_gift_op") as BaseDialogFragment? ?: return
            fragment.arguments = Bundle().apply {
                // As in the edit listener, configList is emptied in the copy passed to the dialog.
                putParcelable("extra_custom_gift_config", config.copy(configList = emptyList()))
                putInt("extra_op_type", CustomizeGiftOpType.Postpone.type)
                putParcelable("extra_custom_gift_info", bar.customGiftInfo)
            }
            fragment.show(activity.supportFragmentManager)
        } else {
            // 设置
            Router.createRequest(activity, "/gift/custom_gift").route()
        }
    }
}
