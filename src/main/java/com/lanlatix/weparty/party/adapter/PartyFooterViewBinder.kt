/*
 * Supplies a fixed footer row for the party list. The layout has only a root view and is never
 * changed on bind, because the item carries nothing to show.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.party.data.PartyAlwaysSameItem
import party.binding.RootOnlyBinding

class PartyFooterViewBinder : ItemViewBinder<PartyAlwaysSameItem, BindingViewHolder<RootOnlyBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RootOnlyBinding> {
        val binding = RootOnlyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * There is nothing to bind, so every PartyAlwaysSameItem row looks the same.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<RootOnlyBinding>,
        item: PartyAlwaysSameItem
    ) {
        // empty
    }
}
