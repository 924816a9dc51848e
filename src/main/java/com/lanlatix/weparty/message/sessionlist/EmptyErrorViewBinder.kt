/*
 * Binds the session list's placeholder row. It picks an empty-list image and text, or a
 * network-error image and text, from the item's type.
 */
package com.lanlatix.weparty.message.sessionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding12.EmptyErrorItemBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType
import app.im.session.SessionListErrorEmptyData

/**
 * 消息列表空&error data view binder
 */
class EmptyErrorViewBinder : ItemViewBinder<SessionListErrorEmptyData, BindingViewHolder<EmptyErrorItemBinding>>() {
    /**
     * Each holder wraps an EmptyErrorItemBinding inflated for the parent, and binding only changes
     * the state shown in its emptyErrorView.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<EmptyErrorItemBinding> = BindingViewHolder(EmptyErrorItemBinding.inflate(inflater, parent))

    override fun onBindViewHolder(holder: BindingViewHolder<EmptyErrorItemBinding>, item: SessionListErrorEmptyData) {
        // Only ListEmpty and NetError are handled. Any other type leaves the view unchanged, so a
        // recycled holder keeps whatever state it showed last.
        when (item.type) {
            SessionListErrorEmptyType.ListEmpty -> {
                // The icon comes from the common UI resources, while the text comes from the
                // message module's own string resources.
                holder.binding.emptyErrorView.showState(
                    R.drawable.common_session_list_empty_ic, com.lanlatix.weparty.message.R.string.message_chat_list_empty
                )
            }
            SessionListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.common_net_error_ic, com.lanlatix.weparty.R.string.common_net_error
                )
            }
            else -> {}
        }
    }
}
