package app.chat.scroll

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter

internal class LiveMessageAdapter<T : Timestamped>(
    private val liveMessageRecyclerHelper: ChatScrollHelper<T>,
    diffCallback: DiffUtil.ItemCallback<T>
) : MultiTypeListAdapter<T>(diffCallback) {

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        val position = holder.layoutPosition
        liveMessageRecyclerHelper.getItem(position)?.timestamp?.let { timestamp ->
            if (liveMessageRecyclerHelper.unreadBaseTime < timestamp) {
                liveMessageRecyclerHelper.unreadBaseTime = timestamp
                liveMessageRecyclerHelper.onUnreadChanged?.onChanged(liveMessageRecyclerHelper.unreadDelay)
            }
        }
    }

    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
        val delta = currentList.size - previousList.size
        if (delta < 0) {
            // 列表变短：接近底部时滚到底部，否则定位到未读基准消息
            if (liveMessageRecyclerHelper.isNearBottom(liveMessageRecyclerHelper.recyclerView, 0)) {
                liveMessageRecyclerHelper.scrollToBottom()
            } else {
                val first = liveMessageRecyclerHelper.getItem(0)
                val index: Int? = first?.let { item ->
                    val baseTime = liveMessageRecyclerHelper.unreadBaseTime
                    if (item.timestamp > baseTime) {
                        0
                    } else {
                        (liveMessageRecyclerHelper.recyclerView.adapter as? MultiTypeAdapter)?.items
                            ?.indexOfLast { (it as? Timestamped)?.timestamp == baseTime }
                    }
                }
                if (index != null && index >= 0) {
                    liveMessageRecyclerHelper.recyclerView.layoutManager?.scrollToPosition(index.coerceAtLeast(0))
                } else {
                    liveMessageRecyclerHelper.scrollToBottom()
                }
            }
        } else if (delta > 0 && liveMessageRecyclerHelper.recyclerView.adapter != null) {
            if (liveMessageRecyclerHelper.isNearBottom(liveMessageRecyclerHelper.recyclerView, delta) || liveMessageRecyclerHelper.autoScrolling) {
                val maxPos = (liveMessageRecyclerHelper.itemCount - 1).coerceAtLeast(0)

                if (maxPos < 0) return

                if (previousList.isNotEmpty()) {
                    // 不是第一次加载数据
                    val smoothScroller = SnapScroller(liveMessageRecyclerHelper.context).apply {
                        speedPerInch = when (delta) {
                            1 -> 300f
                            2 -> 250f
                            3 -> 200f
                            4 -> 100f
                            5 -> 50f
                            else -> 25f
                        }
                        targetPosition = maxPos
                    }
                    liveMessageRecyclerHelper.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                    liveMessageRecyclerHelper.autoScrolling = true
                } else {
                    // 第一次加载数据请求
                    liveMessageRecyclerHelper.recyclerView.layoutManager?.scrollToPosition(maxPos)
                }
            } else {
                liveMessageRecyclerHelper.onUnreadChanged?.onChanged(liveMessageRecyclerHelper.unreadDelay)
            }
        }
    }
}
