package com.lanlatix.weparty.room.micseat.view.select

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.ScreenUtil

/**
 * Spacing of the horizontal mic-on member strip: a gap before every avatar but the first
 * (start side, so it mirrors in RTL).
 */
class MemberItemDecoration : RecyclerView.ItemDecoration() {

    private val spacePx = ScreenUtil.dpToPx(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position <= 0) return
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = spacePx
        } else {
            outRect.left = spacePx
        }
    }
}
