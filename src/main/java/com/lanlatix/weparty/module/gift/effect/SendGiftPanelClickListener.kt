/*
 * Opens the send-gift panel aimed at the notice's sender. It finds the activity of the notice root
 * and, only if that activity is a BaseActivity, gets a dialog fragment from the Router by path.
 * The sender's uid goes in as the only entry of "extra_uids" before the panel is shown. If the
 * activity is of another type or the Router returns null, the click does nothing.
 */
package com.lanlatix.weparty.module.gift.effect

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.ui.visibility.findActivity

class SendGiftPanelClickListener(private val noticeView: SendGiftNoticeView, val sender: UserInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = noticeView.binding.root.findActivity()
        val targetUid = sender.uid
        if (view is BaseActivity) {
            // The nullable cast throws if the service found is some other type.
            val fragment: BaseDialogFragment? = Router.getService("/room/send_gift_panel") as BaseDialogFragment?

            fragment?.let {
                // 设置参数
                val bundle = Bundle().apply {
                    putLongArray(
                        "extra_uids",
                        listOf(targetUid).toLongArray()
                    )
                }
                it.arguments = bundle
                // 显示 Fragment
                it.show(view.supportFragmentManager, "SendGiftPanel")
            }
        }
    }
}
