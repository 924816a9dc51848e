/*
 * On click, increments the holder's currentPosition, then rebinds the holder at that new position.
 */
package com.lanlatix.weparty.family.square.adapter

import android.view.View

class NextPageClickListener(
    private val holder: SessionRewardsAdapter.SessionRewardsViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.currentPosition++
        holder.bindItem(holder.currentPosition)
    }
}
