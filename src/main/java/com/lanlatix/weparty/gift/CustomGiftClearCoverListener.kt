/*
 * On tap, clears both the picked local cover path and the gift's icon URL, then redraws the cover.
 */
package com.lanlatix.weparty.gift

import android.view.View

class CustomGiftClearCoverListener(val activity: CustomGiftActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // The finish step asks for a new cover only when both of these are empty.
        activity.customIconPath = ""
        activity.gift.iconUrl = ""
        activity.refreshCoverImage()
    }
}
