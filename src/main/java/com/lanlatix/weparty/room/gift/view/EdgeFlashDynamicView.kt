/*
 * A dynamic-layer slot holding an EdgeFlashEffectView, which starts out hidden.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.weparty.room.widget.EdgeFlashEffectView

class EdgeFlashDynamicView(
    layers: DynamicLayers<*, *>,
    viewId: Int
) : IDynamicView<EdgeFlashEffectView>(layers, viewId) {
    override fun onViewAdded(view: EdgeFlashEffectView) {
        // The view is GONE as soon as the layer adds it, before any effect is set on it.
        view.visibility = View.GONE
    }
}
