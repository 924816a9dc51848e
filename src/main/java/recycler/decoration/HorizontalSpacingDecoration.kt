package recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.ScreenUtil

/**
 * 水平间距,支持两端边缘间距设置
 */
class HorizontalSpacingDecoration(
    spacingDp: Float,
    private val startEdge: Float,
    private val endEdge: Float,
) : RecyclerView.ItemDecoration() {
    private val spacing = ScreenUtil.dpToPx(spacingDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        val count = parent.adapter!!.itemCount
        if (count == 1) {
            outRect.left = ScreenUtil.dpToPx(startEdge)
            outRect.right = ScreenUtil.dpToPx(endEdge)
            return
        }
        val isRtl = ScreenUtil.isRtlLanguage()
        if (isRtl) { // RTL 语言
            when (pos) {
                0 -> { // 第一个
                    outRect.right = ScreenUtil.dpToPx(startEdge)
                    outRect.left = spacing / 2
                }

                count - 1 -> { // 最后一个
                    outRect.right = spacing / 2
                    outRect.left = ScreenUtil.dpToPx(endEdge)
                }

                else -> { // 中间元素
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        } else { // RTL 以外语言
            when (pos) {
                0 -> { // 第一个
                    outRect.left = ScreenUtil.dpToPx(startEdge)
                    outRect.right = spacing / 2
                }

                count - 1 -> { // 最后一个
                    outRect.left = spacing / 2
                    outRect.right = ScreenUtil.dpToPx(endEdge)
                }

                else -> { // 中间元素
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        }

    }
}
