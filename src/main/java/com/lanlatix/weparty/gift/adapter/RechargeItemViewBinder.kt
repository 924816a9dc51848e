/*
 * Binds the recharge-benefits entry in the gift list. It shows the icon for the current app
 * language under a fixed title, and one click listener is attached when the holder is created.
 */
package com.lanlatix.weparty.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.gift.data.RechargeGiftItemData
import databinding.ItemRechargeBinding
import resource.getString

class RechargeItemViewBinder : ItemViewBinder<RechargeGiftItemData, RechargeItemViewBinder.RechargeViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RechargeViewHolder {
        val binding = ItemRechargeBinding.inflate(inflater, parent, false)
        return RechargeViewHolder(binding).apply {
            // The listener is set once here rather than in onBindViewHolder, so recycled holders
            // keep it. It is built without the bound item.
            binding.root.setOnClickListener(RechargePackageClickListener())
        }
    }

    override fun onBindViewHolder(holder: RechargeViewHolder, item: RechargeGiftItemData) {
        val rechargeConfig = item.rechargeConfig
        // The language code is read at every bind, so after a language change the icon updates on
        // the next rebind.
        holder.binding.icon.setImageUrl(rechargeConfig.getIconForLanguage(App.instance.languageManager.languageCode))
        // The title is always the same string resource, whatever item is bound.
        holder.binding.name.text = getString(R.string.common_top_up_benefits)
    }

    class RechargeViewHolder(binding: ItemRechargeBinding) :
        BindingViewHolder<ItemRechargeBinding>(binding)
}
