/*
 * Renders the placeholder row shown when a party list has nothing to show, picking the icon,
 * message and row height from the item's empty type. onCreateViewHolder inflates the row.
 * onBindViewHolder reads the root view's existing layout params, changes only their height, and
 * assigns them back.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.PartyListErrorEmptyItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import party.binding.EmptyErrorBinding

class EmptyErrorViewBinder : ItemViewBinder<PartyListErrorEmptyItem, BindingViewHolder<EmptyErrorBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<EmptyErrorBinding> {
        val binding = EmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<EmptyErrorBinding>,
        item: PartyListErrorEmptyItem
    ) {
        val binding = holder.binding
        val layoutParams = binding.rootView.layoutParams
        // Any other empty type leaves the icon, message and height as they are, so a recycled row
        // keeps whatever an earlier bind set.
        when (item.emptyType) {
            PartyListErrorEmptyType.SquareEmpty -> {
                binding.emptyErrorView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic,
                    com.lanlatix.frame.commonui.R.string.commonui_list_empty,
                )
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            PartyListErrorEmptyType.SubscriberEmpty -> {
                binding.emptyErrorView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic,
                    R.string.party_activity_no_sub,
                )
                // Half the screen height, so a 1920 px tall screen gives a 960 px row.
                layoutParams.height = ScreenUtil.getScreenHeight() / 2
            }
            else -> Unit
        }
        // Assigning the params back is what makes the view pick up the new height.
        binding.rootView.layoutParams = layoutParams
    }
}
