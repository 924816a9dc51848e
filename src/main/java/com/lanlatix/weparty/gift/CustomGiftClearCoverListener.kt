package com.lanlatix.weparty.gift

import android.view.View

class CustomGiftClearCoverListener(val activity: CustomGiftActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.coverUrl = ""
        // Clears the old icon so the finish check demands a new cover.
        activity.customGift.iconUrl = ""
        activity.refreshCover()
    }
}
