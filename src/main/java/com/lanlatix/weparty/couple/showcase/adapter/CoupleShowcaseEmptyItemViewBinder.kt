/*
 * Renders the placeholder card that a couple showcase list shows in place of content. Each view
 * holder inflates layout_cp_give_empty_item into a TextCardBinding. On each bind, the item's
 * CoupleShowcaseEmptyType picks the card text: Self, LookCouple and LookOther each map to their
 * own string resource.
 */
package com.lanlatix.weparty.couple.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import resource.getString
import binding.TextCardBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleShowcaseEmptyData
import com.lanlatix.weparty.couple.data.CoupleShowcaseEmptyType

class CoupleShowcaseEmptyItemViewBinder() :
    ItemViewBinder<CoupleShowcaseEmptyData, CoupleShowcaseEmptyItemViewBinder.EmptyItemViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyItemViewHolder {
        // Passing parent with attachToRoot false gives the card the parent's layout params but
        // leaves adding the view to the RecyclerView.
        return EmptyItemViewHolder(
            TextCardBinding.bind(
                inflater.inflate(
                    R.layout.layout_cp_give_empty_item,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(
        holder: EmptyItemViewHolder,
        item: CoupleShowcaseEmptyData
    ) {
        holder.binding.run {
            when (item.type) {
                CoupleShowcaseEmptyType.Self -> {
                    textView.text = R.string.couple_showcase_empty_self.getString()
                }
                CoupleShowcaseEmptyType.LookCouple -> {
                    textView.text = R.string.couple_showcase_empty_couple.getString()
                }
                CoupleShowcaseEmptyType.LookOther -> {
                    textView.text = R.string.couple_showcase_empty_other.getString()
                }
                else -> {}
            }
        }
    }

    inner class EmptyItemViewHolder(binding: TextCardBinding) :
        BindingViewHolder<TextCardBinding>(binding)
}
