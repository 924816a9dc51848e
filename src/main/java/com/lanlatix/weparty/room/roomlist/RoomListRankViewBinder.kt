/*
 * Binds the rank header row for PopularRoomListFragment. When RankModule reports a single rank, it
 * shows only the region layout. Otherwise it shows gift, star and party panels, each taking its
 * default avatar from RankModule.getRankIndex and its users from one list of RoomListRankData.
 * Clicks go to the fragment's onRankEntryClick with the same index used for the avatar: 1 for
 * gift, 2 for star and 0 for party. Window attach and detach start and stop the panels' auto-roll.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import databinding.ItemRoomListRankBinding
import app.ui.visibility.gone
import app.ui.visibility.visible
import room.notify.RoomListRankData

class RoomListRankViewBinder(val fragment: PopularRoomListFragment) :
    ItemViewBinder<RoomListRankData, BindingViewHolder<ItemRoomListRankBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRoomListRankBinding> {
        val binding = ItemRoomListRankBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRoomListRankBinding>, item: RoomListRankData) {
        val binding = holder.binding
        val rankEntry = RankModule
        // Exactly one rank picks the region layout; any other count, zero included, takes the
        // three-panel branch.
        if (rankEntry.getRankCount() == 1) {
            // Each branch sets both visibilities because a reused holder may still show the other
            // layout.
            binding.clRank.gone()
            binding.clRankForRegion.visible()
            // This listener goes on clRankForRegion, the layout shown in this case.
            binding.clRankForRegion.setOnClickListener { fragment.onRankEntryClick(1) }
        } else {
            binding.clRank.visible()
            binding.clRankForRegion.gone()
            // Equivalent to a lambda calling onRankEntryClick(1), routed through
            // RoomListRankClickListener.
            binding.clGift.setOnClickListener(RoomListRankClickListener(this))
            binding.vRankGift.apply {
                setDefaultAvatarResource(rankEntry.getRankIndex(1))
                // Gift users come from rankSnapshots, star users from rankHistory and party users
                // from rankEntries, so each list feeds only its own panel.
                setUserInfos(item.rankSnapshots, true)
            }

            binding.clStar.setOnClickListener { fragment.onRankEntryClick(2) }
            binding.vRankStar.apply {
                setDefaultAvatarResource(rankEntry.getRankIndex(2))
                setUserInfos(item.rankHistory, true)
            }

            binding.clParty.setOnClickListener { fragment.onRankEntryClick(0) }
            binding.vRankParty.apply {
                setDefaultAvatarResource(rankEntry.getRankIndex(0))
                setUserInfos(item.rankEntries, true)
            }
        }
    }

    /**
     * Rolling is started when a holder is attached and stopped on detach and recycle, so a pooled
     * row keeps no roll running.
     */
    override fun onViewRecycled(holder: BindingViewHolder<ItemRoomListRankBinding>) {
        super.onViewRecycled(holder)
        holder.binding.apply {
            vRankGift.stopAutoRoll()
            vRankStar.stopAutoRoll()
            vRankParty.stopAutoRoll()
        }
    }

    /**
     * Fires on every scroll back into view, so rolling resumes without a rebind.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<ItemRoomListRankBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.binding.apply {
            vRankGift.startAutoRoll()
            vRankStar.startAutoRoll()
            vRankParty.startAutoRoll()
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<ItemRoomListRankBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.apply {
            vRankGift.stopAutoRoll()
            vRankStar.stopAutoRoll()
            vRankParty.stopAutoRoll()
        }
    }
}
