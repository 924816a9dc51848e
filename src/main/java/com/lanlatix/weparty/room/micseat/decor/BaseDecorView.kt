package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.micseat.AbsDynamicDecorView
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers

/**
 * Base for mic seat decorations; subclasses supply the view and its constraints.
 */
abstract class BaseDecorView<V : View>(
    @IdRes id: Int,
    dynamicLayers: DecorDynamicLayers
) : AbsDynamicDecorView<V>(id, dynamicLayers), SeatView {

    open val isOverlapAllowed: Boolean
        get() = false

    abstract fun createView(context: Context): V
    abstract fun createLayoutParams(): ConstraintLayout.LayoutParams

    /**
     * Seat size in pixels; layout params that scale from it read 0 unless it is set first.
     */
    var seatSize: Int = 0
}
