/*
 * Handles a tap on a backpack cell: pulses the icon, marks the cell selected and passes its
 * package to the fragment.
 */
package com.lanlatix.weparty.gift.backpack

import android.view.View

class BackpackItemClickListener(
    private val viewHolder: GiftBackpackItemViewBinder.ViewHolder,
    private val fragment: GiftBackpackFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Holders that were never bound have no package, so their taps do nothing.
        val info = viewHolder.packageInfo ?: return
        with(viewHolder.giftIconAnimator) {
            if (!animatorSet.isRunning) {
                animatorSet.start()
            }
        }
        viewHolder.binding.rootView.isSelected = true
        fragment.onBackpackItemSelected(info)
    }
}
