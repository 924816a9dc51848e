/*
 * Shows one LevelUpgradeItem as a row whose title is the item's level filled into the
 * level_level_num string.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiViewBinding
import app.level.LevelUpgradeItem
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.level.R
import resource.ResourceUtils

class LevelUpgradeItemAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.item_level_upgrade_level_item, parent, false)
        val binding = MultiViewBinding.bind(root)
        // Holders are created as ItemViewHolder because onBindViewHolder casts to that type.
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val h = holder as ItemViewHolder
        val data = item as LevelUpgradeItem
        with(h.binding) {
            // The level is turned into a String before formatting, so the resource's placeholder
            // receives text.
            titleText.text = ResourceUtils.getString(R.string.level_level_num, data.level.toString())

        }
    }

    /**
     * Being an inner class, each holder keeps a reference to this adapter. It adds no members to
     * BindingViewHolder.
     */
    inner class ItemViewHolder(binding: MultiViewBinding) : BindingViewHolder<MultiViewBinding>(binding) {

    }
}
