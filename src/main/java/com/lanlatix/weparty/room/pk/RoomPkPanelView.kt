/*
 * Wraps the fragment container for the PK panel in the dynamic layers; the container stays hidden
 * until the panel is shown.
 */
package com.lanlatix.weparty.room.pk

import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView

class RoomPkPanelView(
    layers: DynamicLayers<*, *>,
    viewId: Int
) : IDynamicView<FragmentContainerView>(layers, viewId) {

    override fun onViewAdded(view: FragmentContainerView) {
        view.visibility = View.GONE
    }
}
