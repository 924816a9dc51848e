/*
 * Shows a prompt saying a code is being sent to an email, with the address coloured by a span, in
 * a CommonDialog on the given FragmentManager.
 */
package com.lanlatix.weparty.account.login.email.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.weparty.R
import resource.ResourceUtils

fun showSendCodeDialog(email: String, appName: String, supportFragmentManager: FragmentManager) {
    val span = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF7959FF))
    var content = ResourceUtils.getString(
        com.lanlatix.weparty.account.R.string.account_login_send_code_dialog_prompt,
        appName,
        email
    )
    // A left-to-right mark goes before every @, and the email gets the same change on the next
    // line so that indexOf can still find it in content.
    content = content.replace("@", "\u200E@")
    val contentSpannable = SpannableStringBuilder(content)
    val markedEmail = email.replace("@", "\u200E@")
    // indexOf returns -1 if the address is not found, and that value goes to safeSetSpan
    // unchanged.
    val emailIndex = content.indexOf(markedEmail)
    contentSpannable.safeSetSpan(span, emailIndex, emailIndex + markedEmail.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    val themeColor = CommonThemeColor.WHITE.value
    CommonDialog.newInstance(
        null, null, contentSpannable, 17, null, null, true, null, null, false, false, null,
        false, null, true, themeColor, 0, null, 0, null, 0, 0, false, 0L
    ).show(supportFragmentManager)
}
