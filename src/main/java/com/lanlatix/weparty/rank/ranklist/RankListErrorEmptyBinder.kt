/*
 * Renders a placeholder row in a multitype list, where the item's type picks which icon and
 * message the placeholder view shows. Each holder inflates its binding once. Each bind only
 * switches the placeholder's state, so one holder can move between the network-error and
 * empty-list states as items are rebound.
 */
package com.lanlatix.weparty.rank.ranklist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.rank.data.RankListErrorEmptyData as RankListErrorEmpty
import com.lanlatix.weparty.module.rank.data.RankListErrorEmptyType
import com.lanlatix.weparty.rank.databinding.RankListErrorEmptyBinding

class RankListErrorEmptyBinder : ItemViewBinder<RankListErrorEmpty, BindingViewHolder<RankListErrorEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RankListErrorEmptyBinding> {
        // False for attach because the list adds the row view itself.
        return BindingViewHolder(RankListErrorEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RankListErrorEmptyBinding>, item: RankListErrorEmpty) {
        // Any other type calls nothing, so a recycled holder keeps the state it last showed.
        when (item.type) {
            RankListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
                    com.lanlatix.weparty.R.string.common_net_error
                )
            }
            RankListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic,
                    com.lanlatix.frame.commonui.R.string.commonui_list_empty
                )
            }
            else -> {
            }
        }
    }
}
