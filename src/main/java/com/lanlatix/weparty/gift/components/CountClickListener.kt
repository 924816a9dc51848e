/*
 * Forwards taps on the count text to the owner's showCountPopup.
 */
package com.lanlatix.weparty.gift.components

import android.view.View

class CountClickListener(
    private val owner: GiftPanelBottomOperateComp,
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.showCountPopup()
    }
}
