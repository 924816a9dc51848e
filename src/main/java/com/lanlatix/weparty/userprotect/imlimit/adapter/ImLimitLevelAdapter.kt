/*
 * Shows ChatChoiceState items as icon-and-label rows: the icon shows whether the item is checked,
 * the label shows its id as a level, and a tap sends the id to selectLevel.
 */
package com.lanlatix.weparty.userprotect.imlimit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.choice.ChatChoiceState
import resource.ResourceUtils
import com.lanlatix.frame.commonui.R as ResourceR
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.userprotect.imlimit.ImLimitActivity
import ui.binding.IconLabelBinding

class ImLimitLevelAdapter(
    val onItemClick: ImLimitActivity
) : ItemViewBinder<ChatChoiceState, BindingViewHolder<IconLabelBinding>>() {
    /**
     * Passing false leaves attaching the row to the list itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BindingViewHolder(IconLabelBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(
        holder: BindingViewHolder<IconLabelBinding>,
        item: ChatChoiceState
    ) = holder.run {
        if (item.checked) {
            binding.icon.setImageResource(ResourceR.drawable.commonui_checked_ic)
        } else {
            binding.icon.setImageResource(ResourceR.drawable.commonui_unchecked_ic)
        }
        // The id is turned into text and put into the level string, so id 3 puts "3" into that
        // string.
        binding.label.text = ResourceUtils.getString(ResourceR.string.commonui_level, "${item.id}")

        // The listener is set again on each bind, so a reused row always selects the id of the
        // item it now shows.
        binding.root.setOnClickListener { onItemClick.selectLevel(item.id) }
    }
}
