package com.lanlatix.frame.commonui.recycleview.layoutmanager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays its items out in one row at their own size, the row centred in the list (the medal page's
 * worn medals, a few fixed-size slots); the row does not scroll.
 */
class CenterGridLayoutManger : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) return
        val views = (0 until itemCount).map { position ->
            recycler.getViewForPosition(position).also {
                addView(it)
                measureChildWithMargins(it, 0, 0)
            }
        }
        val rowWidth = views.sumOf { getDecoratedMeasuredWidth(it) }
        var left = paddingLeft + maxOf(0, (width - paddingLeft - paddingRight - rowWidth) / 2)
        views.forEach {
            val w = getDecoratedMeasuredWidth(it)
            layoutDecoratedWithMargins(it, left, paddingTop, left + w, paddingTop + getDecoratedMeasuredHeight(it))
            left += w
        }
    }

    /** Dragging moves items within the row, so the moves animate between the laid-out places. */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
