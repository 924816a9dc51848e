/*
 * Shows an empty-list or network-error state in a session-list row, picking the icon and text from
 * the item's type. onCreateViewHolder inflates the row binding once for each holder.
 * onBindViewHolder picks the state again each time a holder is bound or reused.
 */
package app.message.sessionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding12.EmptyErrorItemBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType
import message.items.CommonMessageErrorItem

class SessionListErrorBinder : ItemViewBinder<CommonMessageErrorItem, BindingViewHolder<EmptyErrorItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<EmptyErrorItemBinding> =
        BindingViewHolder(EmptyErrorItemBinding.inflate(inflater, parent))

    override fun onBindViewHolder(
        holder: BindingViewHolder<EmptyErrorItemBinding>,
        item: CommonMessageErrorItem
    ) {
        // Only ListEmpty and NetError call showState. For any other type the view is left
        // untouched, so a reused holder keeps whatever icon and text it showed last.
        when (item.type) {
            SessionListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.common_session_list_empty_ic,
                    com.lanlatix.weparty.message.R.string.message_chat_list_empty
                )
            }
            SessionListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.common_net_error_ic,
                    com.lanlatix.weparty.R.string.common_net_error
                )
            }
            else -> Unit
        }
    }
}
