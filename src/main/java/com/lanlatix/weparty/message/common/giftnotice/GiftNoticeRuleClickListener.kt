/*
 * Shows the gift-notice rule text in a centred dialog when the view it is attached to is tapped.
 * The text is read from resources on every click, and the dialog is attached to the owning
 * activity's fragment manager.
 */
package com.lanlatix.weparty.message.common.giftnotice

import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.message.R
import resource.ResourceUtils

class GiftNoticeRuleClickListener(private val activity: GiftNoticeMessageActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val fontColor = CommonThemeColor.WHITE.value
        val message = ResourceUtils.getString(R.string.message_gift_notice_rule_detail)
        // Kept nullable so a missing manager takes the logging branch instead of crashing.
        val fragmentManager: FragmentManager? = activity.supportFragmentManager
        if (fragmentManager != null) {
            // Centred message dialog with white button text
            CommonDialog.newInstance(
                null, null, message, Gravity.CENTER, null, null, true, null, null, false, false, null,
                false, null, true, fontColor, 0, null, 0, null, 0, 0, false, 0L
            ).show(fragmentManager)
        } else {
            // No dialog is shown and no retry is made; the click is only logged.
            Log.i("CommonDialog", "fragment manager is null, show dialog failed")
        }
    }
}
