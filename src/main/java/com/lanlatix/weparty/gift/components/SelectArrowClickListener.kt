/*
 * Makes the arrow beside the count open the same count popup.
 */
package com.lanlatix.weparty.gift.components

import android.view.View

class SelectArrowClickListener(
    private val owner: GiftPanelBottomOperateComp
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.showCountPopup()
    }
}
