/*
 * Supplies the title row for InviteFooterItem entries. The inflated layout alone defines the row's
 * content, so binding writes no item data into it.
 */
package invite.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invite.reward.InviteFooterItem
import app.ui.binding5.LayoutBigSupportInviteRecordTitleItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder

class RecordTitleDelegate : ItemViewBinder<InviteFooterItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(LayoutBigSupportInviteRecordTitleItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: InviteFooterItem) {
        // The cast throws if it is given a holder that onCreateViewHolder did not create; nothing
        // from the item reaches the view.
        val viewHolder = holder as BindingViewHolder<*>
    }
}
