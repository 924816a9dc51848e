/*
 * Renders the placeholder row of an order history list when loading fails or the list is empty.
 * onCreateViewHolder wraps the inflated empty/error layout in a plain BindingViewHolder.
 * onBindViewHolder then picks the icon and message from the item's emptyType.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding9.EmptyErrorBinding2
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType
import wallet.list.OrderHistoryListErrorEmptyData

class OrderHistoryListErrorEmptyViewBinder : ItemViewBinder<OrderHistoryListErrorEmptyData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(
            EmptyErrorBinding2.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: OrderHistoryListErrorEmptyData) {
        // This unchecked cast holds because onCreateViewHolder above is the only source of this
        // binder's holders.
        holder as BindingViewHolder<EmptyErrorBinding2>
        holder.binding.apply {
            // NetError and ListEmpty each set a drawable and a string resource. Any other type
            // falls into the empty else branch, so the view keeps whatever a previous bind showed.
            when (item.emptyType) {
                OrderHistoryListErrorEmptyType.NetError -> {
                    emptyErrorView.showEmpty(
                        com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
                        textRes = com.lanlatix.weparty.R.string.common_net_error
                    )
                }
                OrderHistoryListErrorEmptyType.ListEmpty -> {
                    emptyErrorView.showEmpty(
                        com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic,
                        textRes = com.lanlatix.frame.commonui.R.string.commonui_list_empty
                    )
                }
                else -> {

                }
            }
        }
    }

}
