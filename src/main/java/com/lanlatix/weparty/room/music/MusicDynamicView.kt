/*
 * Wraps a MusicView slot in the dynamic layers for RoomMusicComp: each added view starts hidden
 * and opens the room music dialog on click, so the component controls when it appears.
 */
package com.lanlatix.weparty.room.music

import android.view.View
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView

class MusicDynamicView(
    private val comp: RoomMusicComp,
    layers: DynamicLayers<*, *>,
    viewId: Int
) : IDynamicView<MusicView>(layers, viewId) {
    override fun onViewAdded(view: MusicView) {
        view.visibility = View.GONE
        view.setOnClickListener(MusicRoomClickListener(comp))
    }
}
