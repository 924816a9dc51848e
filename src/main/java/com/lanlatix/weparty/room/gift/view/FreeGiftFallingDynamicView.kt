/*
 * A dynamic-layer slot for the free gift falling layout, which starts out hidden. Its gift size
 * and falling style are set once, when the view is added.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.util.ScreenUtil as DimenUtil
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout

class FreeGiftFallingDynamicView(
    layers: DynamicLayers<*, *>,
    viewId: Int
) : IDynamicView<GiftFallingLayout>(layers, viewId) {
    override fun onViewAdded(view: GiftFallingLayout) {
        view.visibility = View.GONE
        // Every dp value passes through dpToPx first: the falling style gets 60 dp, the literal 4,
        // a 120 dp max wave size and a 100 dp bottom line.
        view.apply {
            // Each falling gift is drawn at 60 by 60 dp in pixels.
            setGiftSize(DimenUtil.dpToPx(60f), DimenUtil.dpToPx(60f))
            // The third parameter keeps its default value
            setFallingStyle(
                DimenUtil.dpToPx(60f),
                4,
                maxWaveSize = DimenUtil.dpToPx(120f),
                bottomLine = DimenUtil.dpToPx(100f)
            )
        }
    }
}
