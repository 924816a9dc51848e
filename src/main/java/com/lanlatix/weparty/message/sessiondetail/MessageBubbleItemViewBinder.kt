/*
 * Gives message binders a way to dress a bubble layout in a loaded background. The URL is first
 * stored as a view tag. A non-blank URL is then loaded in a coroutine on the thread-pool
 * dispatcher, inside the activity's lifecycle scope.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.R
import kotlinx.coroutines.launch

abstract class MessageBubbleItemViewBinder<VH : RecyclerView.ViewHolder> : BaseMessageAdapter<VH>() {
    /** Dresses a message's bubble in the chat bubble at [bubbleUrl] ("" keeps the plain one). */
    fun bindMsgBubble(view: ConstraintLayout, bubbleUrl: String) {
        // Without a host activity there is no lifecycle scope, so the view is neither tagged nor
        // loaded.
        hostActivity?.let { setMsgBubbleBg(view, it, bubbleUrl, null) }
    }

    companion object {
        @JvmStatic
        fun setMsgBubbleBg(
            view: ConstraintLayout,
            lifecycleOwner: FragmentActivity,
            bubbleUrl: String,
            bubbleBgHandler: (() -> Unit)?
        ) {
            // The tag is written before the blank check. The view therefore always carries the URL
            // of its latest request, including a blank one.
            view.setTag(R.id.tag_msg_bubble_bg, bubbleUrl)
            if (bubbleUrl.isBlank()) return
            // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleOwner.lifecycleScope.launch(Dispatcher.threadPoolDispatcher) {
                loadMsgBubbleBg(bubbleUrl, view, bubbleBgHandler)
            }
        }
    }
}
