package app.chat.scroll

import androidx.recyclerview.widget.RecyclerView

class ChatScrollListener(private val helper: ChatScrollHelper<*>) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                helper.autoScrolling = false
                val nearBottom = helper.isNearBottom(recyclerView, 0)
                if (nearBottom) {
                    helper.onUnreadChanged?.onChanged(helper.unreadDelay)
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                helper.autoScrolling = false
            }
        }
    }
}
