package com.lanlatix.weparty.gift

import android.view.View

class CustomGiftClearVideoListener(val activity: CustomGiftActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.videoUrl = ""
        // Clears the saved effect and resource too, so the old video is not resent.
        activity.customGift.effectSaveResource = null
        activity.customGift.resourceUrl = ""
        activity.binding.videoView.cleanMediaView()
        activity.refreshVideo()
    }
}
