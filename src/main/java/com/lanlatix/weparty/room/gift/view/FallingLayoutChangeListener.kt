/*
 * Starts a free gift's falling animation only after its layout has been positioned.
 * FreeGiftFallingStarter registers this listener while the layout is not ready, and the listener
 * handles the first callback only.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout

/**
 * One-shot layout listener that starts the falling animation once the layout is laid out.
 */
class FallingLayoutChangeListener(
    private val layout: GiftFallingLayout,
    private val giftInfo: GiftInfo,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removing the listener first keeps later layout passes from starting the animation again.
        v.removeOnLayoutChangeListener(this)
        GiftFallingLayout.startFalling(
            layout,
            R.layout.layout_gift_falling_view,
            FreeGiftItemBinder(giftInfo),
            System.currentTimeMillis().toString(),
        )
    }
}
