/*
 * Binds a party activity item into a card and starts the card's hot-persons wave each time the row
 * is attached to the window. The constructor casts the listener to BaseFragment, so the object
 * passed in must be both a fragment and a listener.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.party.data.PartyActivityItem
import party.binding.PartyViewBinding
import listener.PartyActivityClickListener

class PartyViewBinder(
    callback: PartyActivityClickListener
) : ItemViewBinder<PartyActivityItem, BindingViewHolder<PartyViewBinding>>() {

    /**
     * If the callback is not a BaseFragment, this throws ClassCastException when the binder is
     * constructed.
     */
    private val fragment = callback as BaseFragment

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
        holder.binding.partyView.apply {
            bindStatusInfo(item.statusInfo)
            partyViewCallBack = fragment as PartyActivityClickListener
        }
    }

    /**
     * Runs on every attach, not only the first bind. So a reattached row gets the white style and
     * the wave applied again.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<PartyViewBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.binding.partyView.binding.hotPersonsLayout.apply {
            setWhiteSourceStyle()
            playWave()
        }
    }
}
