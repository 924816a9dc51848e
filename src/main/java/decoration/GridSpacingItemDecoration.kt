/*
 * Adds spacing around items of a two-span RecyclerView grid and mirrors it for right-to-left
 * layouts. Position 0 gets an edge gap on its trailing side only. Every later item gets an edge
 * gap on its leading side and half the inner spacing on one side, picked by its slot in the span.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val edgeSpacing: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    private val spanCount = 2

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        if (position == 0) {
            outRect.left = if (isRtl) edgeSpacing else 0
            outRect.right = if (isRtl) 0 else edgeSpacing
        } else {
            // Position 0 is left out of the count, so position 3 gives (3 - 1) % 2 = 0 and gets
            // spacing / 2 below it, while position 4 gives 1 and gets spacing / 2 above it.
            val index = (position - 1) % spanCount
            when {
                index == 0 -> {
                    outRect.top = 0
                    outRect.bottom = spacing / 2
                }
                index >= spanCount - 1 -> {
                    outRect.top = spacing / 2
                    outRect.bottom = 0
                }
                else -> {
                    outRect.bottom = spacing / 2
                    outRect.top = spacing / 2
                }
            }

            if (isRtl) outRect.left = 0 else outRect.right = 0

            if (isRtl) outRect.right = edgeSpacing else outRect.left = edgeSpacing
        }
    }
}
