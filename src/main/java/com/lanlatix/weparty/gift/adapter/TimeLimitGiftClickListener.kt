/*
 * Handles a tap on a time-limited gift: it starts the holder's icon animation, marks the item view
 * selected and passes the gift to the fragment's onGiftSelected, returning early when there is no
 * item or gift.
 */
package com.lanlatix.weparty.gift.adapter

import android.view.View

internal class TimeLimitGiftClickListener(
    val holder: TimeLimitGiftItemViewBinder.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = holder.item ?: return
        val giftInfo = item.giftInfo ?: return
        // 播放动画
        val animatorSet = holder.giftIconAnimator.animatorSet
        // Checking isRunning keeps repeated taps from restarting an animation that is already
        // playing.
        if (!animatorSet.isRunning) {
            animatorSet.start()
        }
        holder.binding.rootView.isSelected = true
        holder.binder.fragment.onGiftSelected(giftInfo)
    }
}
