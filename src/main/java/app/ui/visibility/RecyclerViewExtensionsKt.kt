/*
 * Extension that turns off a RecyclerView's over-scroll edge effect entirely.
 */
package app.ui.visibility

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * recyclerView 禁用上下拉缓冲区动画
 */
fun RecyclerView.disableOverScroll() {
    overScrollMode = View.OVER_SCROLL_NEVER
}
