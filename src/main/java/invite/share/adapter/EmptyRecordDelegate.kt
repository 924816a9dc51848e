/*
 * Renders the empty-state row for InviteHeaderItem entries in a multitype RecyclerView list. It
 * inflates a view-binding layout and wires the layout's invite button, so a tap goes through
 * InviteButtonClickListener to the dialog's onInviteClick.
 */
package invite.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invite.reward.InviteHeaderItem
import app.ui.binding5.LayoutBigSupportInviteRecordEmptyItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.operation.invite.BigSupportRewardRecordDialog

class EmptyRecordDelegate(
    val listener: BigSupportRewardRecordDialog
) : ItemViewBinder<InviteHeaderItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(LayoutBigSupportInviteRecordEmptyItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: InviteHeaderItem) {
        // Both casts hold because onCreateViewHolder only ever builds a BindingViewHolder around
        // this binding type; a holder of any other kind would throw ClassCastException here.
        val viewHolder = holder as BindingViewHolder<*>
        val binding = viewHolder.binding as LayoutBigSupportInviteRecordEmptyItemBinding
        binding.tvInvite.setOnClickListener(InviteButtonClickListener(this))
    }
}
