/*
 * Reports a pin click for the holder's current item to the binder's listener. It first closes this
 * row's swipe menu if this row is the one open.
 */
package com.lanlatix.weparty.message.sessionlist

import android.view.View
import app.ui.binding12.ChatItemBinding
import com.lanlatix.frame.commonui.menu.SwipeMenuLayout

class PinClickListener(private val owner : SessionItemViewBinder.ViewHolder, private val binding : ChatItemBinding, private val parentAdapter : SessionItemViewBinder) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.item?.let {
            // do Click with Swipe Layout
            if (SwipeMenuLayout.viewCache == binding.root) {
                binding.rootView.stopAnimation()
                SwipeMenuLayout.viewCache?.scrollTo(0, 0)
                SwipeMenuLayout.viewCache = null
            }
            parentAdapter.listener.onPinClicked(it)
        }
    }
}
