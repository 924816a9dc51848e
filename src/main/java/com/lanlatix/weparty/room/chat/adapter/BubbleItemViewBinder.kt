/*
 * Paints a chat message bubble background for item binders that extend this class. A blank bubble
 * URL is handled at once with a drawable resource or no background. A non-blank URL is loaded on a
 * thread-pool dispatcher, within the fragment's view lifecycle.
 */
package com.lanlatix.weparty.room.chat.adapter

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.weparty.room.R
import kotlinx.coroutines.launch
import resource.ResourceUtils as StringResources

abstract class BubbleItemViewBinder<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {
    companion object {

        fun setMsgBubbleBg(view: ConstraintLayout, fragment: Fragment, bubbleUrl: String,@DrawableRes
        bubbleBgRes:Int?) {
            // The URL is stored under tag_msg_bubble_bg on every call, blank ones included, so the
            // view always records the latest requested bubble.
            view.setTag(R.id.tag_msg_bubble_bg, bubbleUrl)
            if (bubbleUrl.isBlank()) {
                if (bubbleBgRes == null) {
                    view.background = null
                } else {
                    view.background = StringResources.getDrawable(bubbleBgRes)
                }
                return
            }

            // viewLifecycleOwner is only usable while the fragment's view exists, so loading is
            // skipped when the view binding is not valid.
            if (!fragment.isViewBindingValid()) return
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatcher.threadPoolDispatcher) {
                com.lanlatix.weparty.room.chat.adapter.setMsgBubbleBg(bubbleUrl, view)
            }
        }
    }
}
