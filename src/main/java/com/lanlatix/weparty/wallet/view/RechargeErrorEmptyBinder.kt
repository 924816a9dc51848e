/*
 * Renders the placeholder row of the recharge list for load failures and missing content.
 * onCreateViewHolder inflates the recharge placeholder layout and wraps its required
 * CommonEmptyErrorView in an EmptyStateBinding. onBindViewHolder casts the item to
 * RechargeListErrorEmptyData and maps its type to an icon and title on that view.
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
import com.lanlatix.weparty.wallet.data.RechargeListErrorEmptyType
import app.ui.binding9.EmptyStateBinding
import viewutil.ViewBindingUtils
import wallet.list.RechargeListErrorEmptyData

/**
 * 充值列表的数据错误和空数据处理
 */
class RechargeErrorEmptyBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_recharge_error_empty, parent, false)
        val id = R.id.empty_error_view
        // Throws with the ID's resource name when the layout lacks this view, so binding never
        // sees null.
        val emptyErrorView = ViewBindingUtils.findChildViewById(id, view) as CommonEmptyErrorView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val binding = EmptyStateBinding(view as ConstraintLayout, emptyErrorView)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<EmptyStateBinding>).binding
        // The cast fails with ClassCastException if the adapter sends another item type here.
        val value = item as RechargeListErrorEmptyData
        // Three types are handled. NetError uses the network icon, GoogleNoInstall uses the people
        // icon with the not-installed text, and RechargeListEmpty uses the content icon with the
        // no-product text. Any other type leaves the view unchanged.
        when (value.emptyType) {
            RechargeListErrorEmptyType.NetError -> {
                binding.emptyView.showState(com.lanlatix.frame.commonui.R.drawable.common_net_error_ic, titleResId = com.lanlatix.weparty.R.string.common_net_error)
            }
            RechargeListErrorEmptyType.GoogleNoInstall -> {
                binding.emptyView.showState(com.lanlatix.frame.commonui.R.drawable.common_people_empty_ic, titleResId = R.string.wallet_no_install_google)
            }
            RechargeListErrorEmptyType.RechargeListEmpty -> {
                binding.emptyView.showState(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic, titleResId = R.string.wallet_no_product)
            }
            else -> { }
        }
    }
}
