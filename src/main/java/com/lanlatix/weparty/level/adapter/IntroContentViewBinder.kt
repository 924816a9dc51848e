/*
 * Binds an intro entry with a title, an optional description, an image resource and a separator
 * line. Views are recycled, so every bind sets each visibility in both directions instead of only
 * hiding. The separator depends on where the item sits in the owning adapter's item list.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemLevelIntroContentBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.level.viewmodel.LevelIntroItemData
import app.ui.visibility.hide
import app.ui.visibility.show

class IntroContentViewBinder : ItemViewBinder<LevelIntroItemData, BindingViewHolder<ItemLevelIntroContentBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemLevelIntroContentBinding> {
        val binding = ItemLevelIntroContentBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelIntroContentBinding>, item: LevelIntroItemData) {
        val binding = holder.binding

        binding.tvTitle.text = item.title
        // A null desc hides the content text, while any non-null value, even an empty one, shows
        // it.
        item.desc?.let {
            binding.tvContent.show()
            binding.tvContent.text = it
        } ?: binding.tvContent.hide()
        binding.ivImg.setImageResource(item.imgResId)

        // No separator below the last item
        val listSize = adapter.items.size
        // indexOf finds the first equal item; with 4 items, index 3 equals 4 - 1, so the line is
        // hidden.
        val index = adapter.items.indexOf(item)
        if (index == listSize - 1) {
            binding.vSeparator.hide()
        } else {
            binding.vSeparator.show()
        }
    }
}
