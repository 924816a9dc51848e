/*
 * Abstract base for mic-seat decorations: each subclass builds its own view and its
 * ConstraintLayout params, and can read the seat-level sizing and type fields below.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.micseat.AbsDynamicDecorView
import com.lanlatix.weparty.room.micseat.BaseSeatView
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers

abstract class BaseDecorView<V : View>(
    @IdRes id: Int,
    dynamicLayers: DecorDynamicLayers
) : AbsDynamicDecorView<V>(id, dynamicLayers), SeatView {

    open fun isOverlapAllowed(): Boolean = false

    abstract fun createView(context: Context): V
    abstract fun createLayoutParams(): ConstraintLayout.LayoutParams

    /**
     * Subclasses read this inside createLayoutParams, so set it before that call.
     */
    var seatSize: Int = 0
    var specificSeatSize: Int = 0
    var scale: Float = 1f
    var seatType: BaseSeatView.Type = BaseSeatView.Type.NORMAL
}
