/*
 * Computes item offsets for a grid RecyclerView: equal-width horizontal insets per column, a
 * different top gap for the first row, and extra bottom space on the last row. Items that fill a
 * whole row are left out when column and row are worked out, and they get zero offsets themselves.
 */
package app.grid.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingItemDecoration(val innerSpacing: Int, val spacing: Int, val bottomEdge: Int, val sideGap: Int) : RecyclerView.ItemDecoration() {
    /**
     * Fixed at zero, so perItem below reduces to sideGap * 2 / spanCount.
     */
    val columnSpacing: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The default implementation zeroes outRect, so the += on bottom starts from zero.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Any other layout manager, or none, gives -1.
        val spanCount = parent.layoutManager?.let {
            when (it) {
                is GridLayoutManager -> it.spanCount
                is StaggeredGridLayoutManager -> it.spanCount
                else -> -1
            }
        } ?: -1
        val spanSize = parent.layoutManager?.let {
            when (it) {
                is GridLayoutManager -> it.spanSizeLookup.getSpanSize(position)
                is StaggeredGridLayoutManager -> 1
                else -> -1
            }
        } ?: -1
        // items spanning the whole row before this one are left out of the column count
        var getFullSpanCount=0
        // Rescans every earlier position, so the cost of each call grows linearly with position.
        for (i in 0 until position){
            val isFullSpan = parent.layoutManager?.let {
                when (it) {
                    is GridLayoutManager -> it.spanSizeLookup.getSpanSize(i)
                    is StaggeredGridLayoutManager -> 1
                    else -> -1
                }
            } ?: -1 ==  parent.layoutManager?.let {
                when (it) {
                    is GridLayoutManager -> it.spanCount
                    is StaggeredGridLayoutManager -> it.spanCount
                    else -> -1
                }
            } ?: -1
            if (isFullSpan) {
                getFullSpanCount++
            }
        }
        val currentPosition=position-getFullSpanCount
        val column = currentPosition % spanCount
        val isRTL: Boolean = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val isFullSpan: Boolean = spanSize == spanCount
        // Full-row items keep all offsets at zero.
        if (isFullSpan) {
            return
        }
        val lastColumn = spanCount - 1
        // horizontal space each item gives up, so that all columns get the same width
        val perItem = (columnSpacing * lastColumn + sideGap * 2) / spanCount
        val start: Int
        val end: Int
        // Example with spanCount 3 and sideGap 12: perItem is 24 / 3 = 8. Column 0 gets 12 and -4,
        // a middle column gets 4 and 4, and the last column gets -4 and 12, so each item gives up
        // 8 in total.
        when (column) {
            0 -> {
                start = sideGap
                end = perItem - sideGap
            }
            lastColumn -> {
                start = perItem - sideGap
                end = sideGap
            }
            else -> {
                start = columnSpacing - (perItem - sideGap)
                end = perItem - start
            }
        }
        // In right-to-left layouts the start inset goes on the right.
        outRect.left = if (isRTL) end else start
        outRect.right = if (isRTL) start else end

        // Only the first row of regular items gets spacing on top; later rows get innerSpacing.
        if (currentPosition >= spanCount) {
            outRect.top = innerSpacing
        }else{
            outRect.top = spacing
        }
        var laterFullSpanCount = 0
        for (i in position + 1 until state.itemCount) {
            // Only GridLayoutManager lookups are counted here.
            if ((parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(i) == spanCount) {
                laterFullSpanCount++
            }
        }
        val lastRowProgress = state.itemCount - getFullSpanCount - laterFullSpanCount
        // Ceiling division gives the row count. With 7 regular items and spanCount 3, (7 + 2) / 3
        // is 3 rows, and currentPosition 6 falls in row 6 / 3 + 1 = 3, the last one.
        if (currentPosition / spanCount + 1 == (lastRowProgress + spanCount - 1) / spanCount) {
            outRect.bottom += bottomEdge
        }
    }
}
