package app.chat.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import scroll.UnreadChangedListener
import kotlin.math.max

class ChatScrollHelper<T : Timestamped> {

    lateinit var context: Context
    lateinit var recyclerView: RecyclerView
    var onUnreadChanged: UnreadChangedListener? = null

    var autoScrolling: Boolean = false

    val itemCount: Int
        get() = recyclerView.adapter?.itemCount ?: 0

    fun isNearBottom(view: RecyclerView, threshold: Int): Boolean {
        val nearBottom = (view.layoutManager as? LinearLayoutManager)?.let {
            val offset = 3
            val lastPos = it.findLastVisibleItemPosition()
            val count = it.childCount
            val bottom = this.itemCount - offset
            if (count > 0 && view.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                lastPos >= bottom - max(threshold, 0)
            } else {
                false
            }
        } ?: run {
            (view.computeVerticalScrollOffset() + view.computeVerticalScrollExtent()) >= view.computeVerticalScrollRange()
        }

        return nearBottom
    }

    fun scrollToBottom() {
        autoScrolling = true
        recyclerView.layoutManager?.scrollToPosition(max(this.itemCount - 1, 0))
    }

    var unreadBaseTime: Long = 0
    val unreadDelay: Long
        get() {
            val lastItem = getItem(this.itemCount - 1)
            val requestMessageTime = lastItem?.timestamp ?: 0L
            return max(requestMessageTime - unreadBaseTime, 0)
        }

    fun getItem(position: Int): T? {
        return (recyclerView.adapter as? MultiTypeAdapter)?.items?.getOrNull(position) as? T
    }
}
