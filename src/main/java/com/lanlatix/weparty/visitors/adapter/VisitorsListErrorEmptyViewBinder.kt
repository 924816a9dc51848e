/*
 * Renders the empty or network-error placeholder row of the visitors list. onCreateViewHolder
 * inflates a layout holding a CommonEmptyErrorView. onBindViewHolder reads the item's emptyType
 * and passes it to a private extension that picks the icon and message for that state. The empty
 * state uses this module's own text, while the network-error state uses the app-wide common
 * string.
 */
package com.lanlatix.weparty.visitors.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.visitors.R
import com.lanlatix.weparty.visitors.data.VisitorsListErrorEmptyType
import com.lanlatix.weparty.visitors.databinding.ItemVisitorsListErrorEmptyBinding
import visitors.list.VisitorsEmptyItem

class VisitorsListErrorEmptyViewBinder :
    ItemViewBinder<VisitorsEmptyItem, BindingViewHolder<ItemVisitorsListErrorEmptyBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemVisitorsListErrorEmptyBinding> {
        val binding = ItemVisitorsListErrorEmptyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemVisitorsListErrorEmptyBinding>,
        item: VisitorsEmptyItem
    ) {
        val emptyType = item.emptyType

        val stateView = holder.binding.emptyErrorView
        stateView.bindEmptyType(emptyType)
    }
}

/**
 * Maps a VisitorsListErrorEmptyType to an icon and message through showState; a type other than
 * Empty or NetError calls nothing, so the view keeps whatever it showed before.
 */
private fun CommonEmptyErrorView.bindEmptyType(type: VisitorsListErrorEmptyType) {
    when (type) {
        VisitorsListErrorEmptyType.Empty -> {
            showState(
                com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic,
                R.string.visitors_list_empty_data
            )
        }

        VisitorsListErrorEmptyType.NetError -> {
            showState(
                com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
                com.lanlatix.weparty.R.string.common_net_error
            )
        }

        else -> Unit
    }

}
