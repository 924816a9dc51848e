/*
 * Sets the spacing around each item in the friend grid: outer edges get edgeSpacing, rows after
 * the first get rowSpacing, and the last row gets extra bottom space. Positions are shifted by
 * CoupleFragment.friendPreItemCount so the first friend item falls in column 0. Items that span
 * the whole row get no offsets.
 */
package com.lanlatix.weparty.couple.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import resource.dimension as res2Dimension

class CoupleFriendGridItemDecoration : RecyclerView.ItemDecoration() {
    private val spacing = 8f.dp
    private val rowSpacing = 8f.dp
    private val bottomSpacing = R.dimen.couple_friend_bottom_height.res2Dimension().toInt()
    private val edgeSpacing = 16f.dp

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = state.itemCount
        val spanPosition = parent.getChildAdapterPosition(view)
        // StaggeredGridLayoutManager items count as single-span. Any other layout manager gives -1
        // here and for spanCount, so the check below returns early.
        val spanSize = when (val layout = parent.layoutManager) {
            is GridLayoutManager -> layout.spanSizeLookup.getSpanSize(spanPosition)
            is StaggeredGridLayoutManager -> 1
            else -> -1
        }
        val spanCount = when (val layout = parent.layoutManager) {
            is GridLayoutManager -> layout.spanCount
            is StaggeredGridLayoutManager -> layout.spanCount
            else -> -1
        }
        if (spanCount == spanSize) return

        val count = itemCount - CoupleFragment.friendPreItemCount
        val position = spanPosition - CoupleFragment.friendPreItemCount
        // In every branch, left plus right adds up to itemWidth, so all columns keep equal width.
        // With 3 columns, itemWidth is (32 + 16) / 3 = 16dp and spacingWidth is 0. That gives
        // left/right of 16/0, 8/8 and 0/16, so each gap is 8dp.
        val itemWidth = (2 * edgeSpacing + (spanCount - 1) * spacing) / spanCount
        val spacingWidth = itemWidth - edgeSpacing
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val leftSpacing: Int
        val rightSpacing: Int
        when (position % spanCount) {
            0 -> {
                leftSpacing = edgeSpacing
                rightSpacing = itemWidth - leftSpacing
            }

            1 -> {
                leftSpacing = spacing - spacingWidth
                rightSpacing = itemWidth - leftSpacing
            }

            else -> {
                rightSpacing = edgeSpacing
                leftSpacing = itemWidth - rightSpacing
            }
        }
        // In right-to-left layouts the two sides swap, so the edge inset stays on the outer side.
        outRect.left = if (isRtl) rightSpacing else leftSpacing
        outRect.right = if (isRtl) leftSpacing else rightSpacing
        if (position >= spanCount) {
            outRect.top = rowSpacing
        }
        // Extra bottom space for the last row
        if (position / spanCount + 1 == (if (count % spanCount == 0) count / spanCount else count / spanCount + 1)) {
            outRect.bottom += bottomSpacing
        }
    }
}
