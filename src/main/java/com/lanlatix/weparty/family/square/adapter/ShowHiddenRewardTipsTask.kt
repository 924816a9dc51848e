/*
 * When run, asks the owning adapter's fragment, read at that moment, to show the hidden-reward tip
 * at the holder's right icon with 3000L; it does nothing when fragment is null.
 */
package com.lanlatix.weparty.family.square.adapter


class ShowHiddenRewardTipsTask(
    private val owner: SessionRewardsAdapter,
    private val holder: SessionRewardsAdapter.SessionRewardsViewHolder
) : Runnable {

    override fun run() {
        owner.fragment?.let {
            it.showHiddenRewardTips(holder.binding.rightIcon, 3000L)
        }
    }
}
