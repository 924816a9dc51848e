package com.lanlatix.weparty.gift

import android.view.View

class CustomGiftActivityTabOneListener(val activity: CustomGiftActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Select state of the two tabs decides the effect type at finish time.
        activity.binding.tabOne.isSelected = true
        activity.binding.tabTwo.isSelected = false
        activity.showSvgaTab()
    }
}
