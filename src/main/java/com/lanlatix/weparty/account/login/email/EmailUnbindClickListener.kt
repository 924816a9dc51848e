/*
 * Click handler that asks for confirmation before unbinding an email, showing a white-themed
 * CommonDialog under the fragment tag EMAIL_UNBIND.
 */
package com.lanlatix.weparty.account.login.email

import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.account.R
import resource.ResourceUtils

/**
 * 弹窗提示是否解绑
 */
class EmailUnbindClickListener(private val activity: EmailBindActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val message = ResourceUtils.getString(R.string.account_email_dialog_unbind_tips)
        // The arguments are positional, so the message and the EmailUnbindAction bound to the
        // activity must stay in their current slots.
        val dialog = CommonDialog.newInstance(
            null, null, message, 17, null, EmailUnbindAction(activity), true, null, null,
            true, false, null, false, null, true, CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
        )
        dialog.show(activity.supportFragmentManager, "EMAIL_UNBIND")
    }
}
