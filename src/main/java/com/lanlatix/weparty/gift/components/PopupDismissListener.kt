/*
 * Clears the send area's selected state once the count popup closes.
 */
package com.lanlatix.weparty.gift.components

import android.widget.PopupWindow

class PopupDismissListener(
    private val owner: GiftPanelBottomOperateComp
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        owner.binding.sendLayout.isSelected = false
    }
}
