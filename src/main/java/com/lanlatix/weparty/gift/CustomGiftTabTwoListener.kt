/*
 * On tap, selects the price tab, so the finish step uploads the picked MP4 video, and shows the
 * MP4 preview.
 */
package com.lanlatix.weparty.gift

import android.view.View

class CustomGiftTabTwoListener(val activity: CustomGiftActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.binding.descriptionText.isSelected = false
        activity.binding.priceText.isSelected = true
        activity.showMp4GiftEffect()
    }
}
