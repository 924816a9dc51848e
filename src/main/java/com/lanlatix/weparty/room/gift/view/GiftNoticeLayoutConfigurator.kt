/*
 * Sets up the gift notice layout once the dynamic layers add it: children and padding are clipped,
 * and -1 is passed to setExpectChannelCount.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout

class GiftNoticeLayoutConfigurator(
    layers: DynamicLayers<*, *>,
    viewId: Int
) : IDynamicView<SendGiftNoticeLayout>(layers, viewId) {

    override fun onViewAdded(view: SendGiftNoticeLayout) {
        view.apply {
            clipChildren = true
            clipToPadding = true
            setExpectChannelCount(-1)
            // This is start-relative padding, so the 8 dp inset moves to the right edge in
            // right-to-left layouts, while top, end and bottom stay at zero.
            setPaddingRelative(ScreenUtil.dpToPx(8), 0, 0, 0)
        }
    }
}
