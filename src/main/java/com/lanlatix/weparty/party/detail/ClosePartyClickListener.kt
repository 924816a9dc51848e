/*
 * Shows a centered confirmation dialog when the close control is tapped. Only its message, white
 * button color and confirm action are set, and the confirm step is handed to CloseConfirmAction,
 * built with the same activity.
 */
package com.lanlatix.weparty.party.detail

import android.util.Log
import android.view.Gravity
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.party.R
import resource.getString

class ClosePartyClickListener(private val activity: PartyDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val buttonColor = CommonThemeColor.WHITE.value
        val message = getString(R.string.party_confirm_close_party_msg)
        val onPositive = CloseConfirmAction(activity)
        val fragmentManager = activity.supportFragmentManager
        // Asks for confirmation before the party is closed
        if (fragmentManager != null) {
            CommonDialog.newInstance(
                null, null, message, Gravity.CENTER, null, onPositive, true, null, null, true, false, null,
                false, null, true, buttonColor, 0, null, 0, null, 0, 0, false, 0L
            ).show(fragmentManager)
        } else {
            // Without a fragment manager the click has no visible effect, and only this log line
            // records it.
            Log.i("CommonDialog", "fragment manager is null, show dialog failed")
        }
    }
}
