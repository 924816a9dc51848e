/*
 * Wraps the start-animation view in the dynamic layers and keeps it hidden when added, set to play
 * a single loop.
 */
package com.lanlatix.weparty.room.pk

import android.view.View
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.opensource.svgaplayer.WenextSvgaView

class RoomPkAnimView(
    layers: DynamicLayers<*, *>,
    viewId: Int
) : IDynamicView<WenextSvgaView>(layers, viewId) {

    override fun onViewAdded(view: WenextSvgaView) {
        view.visibility = View.GONE
        view.setLoops(1)
    }
}
