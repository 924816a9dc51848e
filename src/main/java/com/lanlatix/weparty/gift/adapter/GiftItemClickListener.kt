/*
 * Handles a tap on a normal gift cell. It ignores taps on a cell that is already selected, marks
 * the cell selected, and plays the icon animation for paid gifts. Then it reports the gift to the
 * binder's fragment.
 */
package com.lanlatix.weparty.gift.adapter

import android.view.View
import com.lanlatix.weparty.gift.data.NormalGiftListItemData
import java.lang.ref.WeakReference

internal class GiftItemClickListener(
    val holder: NormalGiftItemViewBinder.ViewHolder,
    val item: NormalGiftListItemData
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Returning early here keeps repeated taps from re-running selection, the animation and
        // the fragment callback.
        if (holder.binding.layout.isSelected) return
        holder.applySelectionState(holder.binding, true, item.giftInfo)

        if (!item.giftInfo.isFreeGift) {
            val animatorSet = GiftIconAnimator(WeakReference(holder.binding.secondImage)).animatorSet
            if (!animatorSet.isRunning) {
                animatorSet.start()
            }
        }

        holder.binder.fragment.onGiftSelected(item.giftInfo)
    }
}
