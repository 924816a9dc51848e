/*
 * Sets offsets for a two-column grid below a header at position 0. Adjacent columns share spacing,
 * rows after the first get rowSpacing on top, the last row gets bottomSpacing and the outer
 * columns get edge spacing, all mirrored for right-to-left layouts; -1 turns an extra off.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    val spacing: Int,
    val rowSpacing: Int,
    val bottomSpacing: Int,
    val leftEdgeSpacing: Int,
    val rightEdgeSpacing: Int
): RecyclerView.ItemDecoration() {
    val spanCount = 2
    val firstRowTopSpacing = -1


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            // item 0 is a header
            return
        }
        val offset = position - 1
        val column = offset % spanCount
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = spacing * column / spanCount
        // With spacing 10, column 0 gets left 0 and right 5, and column 1 gets left 5 and right 0,
        // so the inner gap is 10 and the outer edges are 0.
        val right = spacing - (column + 1) * spacing / spanCount
        outRect.apply {
            this.left = if (rtl) right else left
            this.right = if (rtl) left else right
        }
        if (offset >= spanCount) {
            outRect.top = rowSpacing
        }
        val itemCount = state.itemCount
        if (bottomSpacing != -1) {
            // items in the last row get the extra bottom spacing
            val lastItemColumn = (itemCount - 1) % spanCount
            // With 6 items (header plus 5), lastItemColumn is 1, so only offset 4 qualifies; with
            // 5 items it is 0, so offsets 2 and 3 both qualify.
            if (itemCount - 2 - offset < if (lastItemColumn == 0) spanCount else lastItemColumn) {
                outRect.bottom += bottomSpacing
            }
        }
        if (firstRowTopSpacing != -1 && offset < spanCount) {
            outRect.top += firstRowTopSpacing
        }
        if (leftEdgeSpacing != -1 && column == if (rtl) spanCount - 1 else 0) {
            outRect.left += leftEdgeSpacing
        }
        if (rightEdgeSpacing != -1 && column == if (rtl) 0 else spanCount - 1) {
            outRect.right += rightEdgeSpacing
        }
    }
}
