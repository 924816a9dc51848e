/*
 * Shows hidden-reward tips with no delay, anchored on the card's right icon, but only if the
 * holder has hidden rewards enabled and the adapter has a fragment.
 */
package com.lanlatix.weparty.family.square.adapter

import android.view.View
import family.binding.StatsCardBinding

class HiddenRewardClickListener(val holder: SessionRewardsAdapter.SessionRewardsViewHolder, val adapter: SessionRewardsAdapter,
                                val binding: StatsCardBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (holder.hiddenRewardEnabled) {
            adapter.fragment?.apply {
                showHiddenRewardTips(binding.rightIcon, 0L)
            }
        }
    }
}
