/*
 * Inflates the placeholder layout for an empty medal slot. Binding does nothing because the item
 * carries no data to show.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.medal.binding.RootOnlyBinding
import app.medal.item.NoneEquippedMedalItemData
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.medal.R

/**
 * 未配戴勋章展位的 View binder
 */
class NoneEquippedMedalItemViewBinder : ItemViewBinder<NoneEquippedMedalItemData, BindingViewHolder<RootOnlyBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RootOnlyBinding> {
        val view = inflater.inflate(R.layout.layout_none_equipped_medal_item, parent, false)
        val binding = RootOnlyBinding.bind(view)
        return BindingViewHolder(binding)
    }

    /**
     * Nothing is bound here, so the slot shows only what the inflated layout contains, and this
     * binder sets no click listener on it.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<RootOnlyBinding>, item: NoneEquippedMedalItemData) {

    }
}
