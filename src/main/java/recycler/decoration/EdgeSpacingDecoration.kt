package recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 垂直边缘间距分割线,支持上下边缘间距设置
 */
class EdgeSpacingDecoration(
    private val spacing: Int,
    private val edgeBottom: Int = spacing,
    private val edgeTop: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val itemCount = adapter!!.itemCount

        when (position) {
            0 -> { // 第一个元素
                outRect.top = edgeTop
                outRect.bottom = if (itemCount == 1) edgeBottom else spacing / 2
            }

            itemCount - 1 -> { // 最后一个元素
                outRect.top = spacing / 2
                outRect.bottom = edgeBottom
            }

            else -> { // 中间元素
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
            }
        }
    }
}
