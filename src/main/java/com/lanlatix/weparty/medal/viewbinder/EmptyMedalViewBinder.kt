/*
 * Supplies the medal list's empty-state row, whose view holder shows static content and is not
 * updated per item. The companion factory is how a list adapter creates it.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder2
import app.medal.binding.EmptyStateBinding
import app.medal.item.MedalListEmptyItemData

class EmptyMedalViewBinder(binding: EmptyStateBinding) :
    BaseViewHolder2<MedalListEmptyItemData, EmptyStateBinding>(binding) {

    override fun bindData(item: MedalListEmptyItemData) {
        // The empty state shows static content only
    }

    companion object {
        @JvmField
        val FACTORY: BaseViewHolder2.ViewHolderFactory = object : BaseViewHolder2.ViewHolderFactory {
            override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder2<*, *> {
                return EmptyMedalViewBinder(
                    EmptyStateBinding.inflate(inflater, parent, false)
                )
            }
        }
    }
}
