/*
 * When the dynamic layers add the rank entrance view, gives it a click listener that keeps the
 * owning component, whose fragment manager shows the rank dialog.
 */
package com.lanlatix.weparty.room.rank.comp

import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView

class EntranceViewLayer(
    private val comp: RoomRankEntranceComp,
    layers: DynamicLayers<*, *>,
    viewId: Int
) : IDynamicView<RankEntranceView>(layers, viewId) {
    override fun onViewAdded(view: RankEntranceView) {
        with(view) {
            setOnClickListener(RankEntranceClickListener(comp))
        }
    }
}
