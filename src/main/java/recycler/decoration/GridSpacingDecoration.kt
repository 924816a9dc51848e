package recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 宫格列表间隙分割线
 * @param spanCount 列数
 * @param totalWidth 横向间距，按列分摊到每一项的左右两侧
 * @param spacing 竖向间距
 * @param includeEdge 是否包括边缘间距
 * @param firstRowTop 列表第一行顶部距离
 * @param lastRowBottom 列表最后一行底部距离
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val totalWidth: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val lastRowBottom: Int = -1,
    private val firstRowTop: Int = -1
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount // 列位置
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL // rtl模式颠倒计算
        // 包含边缘时，每一项的左间距等于 totalWidth * (spanCount - column) / spanCount
        // 每一项的右边距等于 totalWidth * (column + 1) / spanCount
        if (includeEdge) {
            val start1 = totalWidth - column * totalWidth / spanCount
            val end1 = (column + 1) * totalWidth / spanCount
            outRect.left = if (rtl) end1 else start1
            outRect.right = if (rtl) start1 else end1
            if (position < spanCount) {
                // 第一排item才有上间距，中间item全靠下间距隔开
                outRect.top = spacing
            }
            outRect.bottom = spacing // 每一项底部加上间距
        } else {
            val start2 = column * totalWidth / spanCount
            val end2 = totalWidth - (column + 1) * totalWidth / spanCount
            outRect.left = if (rtl) end2 else start2
            outRect.right = if (rtl) start2 else end2
            if (position >= spanCount) {
                outRect.top = spacing // 非第一排item需要添加顶部间距
            }
        }
        if (lastRowBottom != -1) { // 给宫格列表最后一行item一个特殊距离
            val remainCount = itemCount % spanCount // 多余item数量
            if (itemCount - 1 - position < if (remainCount == 0) spanCount else remainCount) {
                outRect.bottom += lastRowBottom
            }
        }
        if (firstRowTop != -1) { // 宫格列表第一行item单独设置一个特殊距离
            if (position < spanCount) {
                outRect.top += firstRowTop
            }
        }
    }
}
