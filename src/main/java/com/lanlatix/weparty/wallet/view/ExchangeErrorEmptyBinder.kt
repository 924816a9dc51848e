/*
 * Renders the placeholder row of the diamond exchange list when the list has no entries or failed
 * to load. onCreateViewHolder inflates the placeholder layout and requires its
 * CommonEmptyErrorView. onBindViewHolder reads the type from the ExchangeListErrorEmptyData item
 * and sets a matching icon and title on that view.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.ExchangeListErrorEmptyType
import app.ui.binding9.EmptyErrorBinding
import viewutil.ViewBindingUtils
import wallet.list.ExchangeListErrorEmptyData

/**
 * 钻石兑换金币界面 空数据和错误数据处理
 */
class ExchangeErrorEmptyBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_diamond_error_empty, parent, false)
        val id = R.id.empty_error_view
        // A failed lookup throws at creation, naming the resource, so every holder carries a
        // non-null view.
        val emptyErrorView = ViewBindingUtils.findChildViewById(id, view) as CommonEmptyErrorView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val binding = EmptyErrorBinding(view as ConstraintLayout, emptyErrorView)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<EmptyErrorBinding>).binding
        val value = item as ExchangeListErrorEmptyData
        // NetError shows the network icon and message. An empty list and disabled exchange share
        // the empty-content icon and the diamond tip text. Any other type leaves the view as last
        // bound, so a recycled row may keep its old state.
        when (value.emptyType) {
            ExchangeListErrorEmptyType.NetError -> {
                binding.emptyErrorView.showState(com.lanlatix.frame.commonui.R.drawable.common_net_error_ic, titleResId = com.lanlatix.weparty.R.string.common_net_error)
            }
            ExchangeListErrorEmptyType.ExchangeListEmpty,
            ExchangeListErrorEmptyType.DisableExchange -> {
                binding.emptyErrorView.showState(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic, titleResId = R.string.wallet_diamond_tip)
            }
            else -> { }
        }
    }
}
