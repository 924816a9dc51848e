/*
 * On tap, selects the description tab, which makes the finish step upload the default SVGA effect,
 * and shows its preview.
 */
package com.lanlatix.weparty.gift

import android.view.View

class CustomGiftActivityTabOneListener(val activity: CustomGiftActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.binding.descriptionText.isSelected = true
        activity.binding.priceText.isSelected = false
        activity.showDefaultCustomGiftEffect()
    }
}
