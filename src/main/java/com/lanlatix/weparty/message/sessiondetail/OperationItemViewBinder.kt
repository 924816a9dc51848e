/*
 * Binds one entry of a message operation menu into a row. The row gets a label from a string
 * resource, an optional icon and a divider line. Its click passes the bound entry to the callback
 * given at construction.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemOperationBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.message.common.data.MessageOperate
import app.ui.visibility.visible
import resource.ResourceUtils

class OperationItemViewBinder(private val clickCallback: (MessageOperate) -> Unit) : ItemViewBinder<MessageOperate, BindingViewHolder<ItemOperationBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemOperationBinding> {
        return BindingViewHolder(ItemOperationBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemOperationBinding>, item: MessageOperate) {
        with(holder.binding) {
            operatorText.text = ResourceUtils.getString(item.textResId)
            // The listener is set again on every bind and captures this item, so a recycled row
            // reports its current entry.
            ViewUtils.setSafeClickListener({
                clickCallback(item)
            }, root)
            operatorIc.setActualImageResource(item.iconResId)
            // An iconResId of 0 hides the icon view.
            operatorIc.visible(item.iconResId != 0)
            // Only the last row hides its divider. For example, with 3 items, positions 0 and 1
            // show the line and position 2 does not.
            viewLine.visible(holder.bindingAdapterPosition != adapter.items.size - 1)
        }
    }
}
