/*
 * Binds a party activity item into a card whose width is set from the screen width. Clicks inside
 * the card go to the listener given at construction.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.party.data.PartyActivityItem
import party.binding.PartyViewBinding
import listener.PartyActivityClickListener

class HorizontalPartyViewBinder(
    private val callback: PartyActivityClickListener
) : ItemViewBinder<PartyActivityItem, BindingViewHolder<PartyViewBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyViewBinding> {
        val binding = PartyViewBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyViewBinding>,
        item: PartyActivityItem
    ) {
        val binding = holder.binding
        val layoutParams = binding.rootView.layoutParams
        // The width is the screen width minus 60 dp. On a 1080 px screen at density 3, that is
        // 1080 - 180 = 900 px.
        layoutParams.width = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(60f)
        binding.rootView.layoutParams = layoutParams
        binding.partyView.apply {
            bindStatusInfo(item.statusInfo)
            // Every bound card gets the same listener, which replaces whatever a recycled view
            // held.
            partyViewCallBack = callback
        }
    }

}
