/*
 * Adds decoration layer views to a seat view on demand, keeping the seat's children in the
 * stacking order of DecorLayerIds. addView reuses a child that already has the id. Otherwise it
 * sets the seat's size, scale and type on the matching BaseDecorView from decorViews, builds its
 * view and inserts it beside the nearest decor layer already present.
 */
package com.lanlatix.weparty.room.micseat

import android.util.SparseIntArray
import android.view.View
import androidx.annotation.IdRes
import com.lanlatix.weparty.room.micseat.decor.BaseDecorView
import java.util.HashMap

/**
 * @param seatView seat对应的view
 */
class DecorDynamicLayers(
    val seatView: BaseRoomSeatView,
    layersDefine: IntArray,
) {

    val decorViews = HashMap<Int, BaseDecorView<*>>()
    /**
     * Maps each decor id to its position in DecorLayerIds.decorIds; it is filled once, by the
     * first addView call that has to build a view.
     */
    val layerIndices = SparseIntArray()

    /**
     * get exist layout view or add new layout on exist layout views.
     */
    @Throws(DynamicLayerDecorNotFound::class)
    fun <V : View> addView(@IdRes id: Int, onViewAdded: (V) -> Unit): V {
        val v: View? = if (id == View.NO_ID) null else seatView.findViewById(id)
        if (v != null) {
            return v as V
        }

        val baseSeatSize = seatView.getBaseSize()
        // An id with no registered decor throws, reporting the id's resource name.
        val layerDecorView = decorViews[id] ?:
            throw DynamicLayerDecorNotFound(seatView.resources.getResourceName(id))
        layerDecorView.seatSize = baseSeatSize
        layerDecorView.specificSeatSize = seatView.specificBaseSize
        layerDecorView.scale = seatView.scale
        layerDecorView.seatType = seatView.type

        val layerView = layerDecorView.createView(seatView.context)
        layerView.id = id

        val decorIds = DecorLayerIds.decorIds
        if (layerIndices.size() == 0) {
            for (i in decorIds.indices) {
                layerIndices.put(decorIds[i], i)
            }
        }

        var beforeIndex = -1
        var afterIndex = -1

        // This is -1 for ids not in decorIds. Then only the upward side is searched, starting at
        // position 0, so the view goes under the lowest layer present.
        val indexInSeatLayer = layerIndices.get(id, -1)
        // search decoration views in seat view
        for (searchRadius in 1..decorIds.size) {
            if (indexInSeatLayer - searchRadius >= 0) {
                val l = seatView.findViewById<View>(decorIds[indexInSeatLayer - searchRadius])
                if (l != null) {
                    beforeIndex = seatView.indexOfChild(l)
                    break
                }
            }

            if (indexInSeatLayer + searchRadius < decorIds.size) {
                val l = seatView.findViewById<View>(decorIds[indexInSeatLayer + searchRadius])
                if (l != null) {
                    afterIndex = seatView.indexOfChild(l)
                    break
                }
            }
        }

        // insert right after the nearest lower layer, else at the nearest upper layer, else at the end
        val index = when {
            beforeIndex != -1 -> beforeIndex + 1
            afterIndex != -1 -> afterIndex
            else -> -1
        }
        seatView.addView(layerView, index, layerDecorView.createLayoutParams())

        onViewAdded(layerView as V)
        return layerView
    }

}
