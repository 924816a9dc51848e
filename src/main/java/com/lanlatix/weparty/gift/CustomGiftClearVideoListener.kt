/*
 * On tap, drops the picked local video and the gift's saved effect and resource URL, empties the
 * video view and shows the MP4 effect again.
 */
package com.lanlatix.weparty.gift

import android.view.View

class CustomGiftClearVideoListener(val activity: CustomGiftActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.customVideoPath = ""
        activity.gift.effectSaveResource = null
        activity.gift.resourceUrl = ""
        activity.binding.videoView.cleanMediaView()
        activity.showMp4GiftEffect()
    }
}
