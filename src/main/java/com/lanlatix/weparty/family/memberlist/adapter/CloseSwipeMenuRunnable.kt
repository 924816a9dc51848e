/*
 * Runs after a delay to close a row's swipe menu, but only while the row is still attached and its
 * layout is still the one held in SwipeMenuLayout.viewCache.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import family.binding.FamilyMemberItemBinding
import com.lanlatix.frame.commonui.menu.SwipeMenuLayout
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder

internal class CloseSwipeMenuRunnable(
    private val holder: BindingViewHolder<FamilyMemberItemBinding>
) : Runnable {
    override fun run() {
        if (!holder.binding.rootView.isAttachedToWindow) {
            return
        }
        holder.binding.swipeMenu.apply {
            // Only close the menu if this layout is the one currently held open
            if (this == SwipeMenuLayout.viewCache) {
                this.stopAnimation()
                SwipeMenuLayout.viewCache?.scrollTo(0, 0)
                // Clearing the shared cache records that no swipe menu is open now.
                SwipeMenuLayout.viewCache = null
            }
        }
    }
}
