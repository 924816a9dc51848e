/*
 * Binds RecordInfoItemData rows, each showing one invite record's user avatar, name and formatted
 * creation time. All three values come from the record's data object. A tap on the avatar goes
 * through RecordAvatarClickListener to the dialog's onAvatarClick with that user's uid.
 */
package invite.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invite.reward.RecordInfoItemData
import app.ui.binding5.LayoutBigSupportInviteRecordInfoItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.operation.invite.BigSupportRewardRecordDialog

class InviteRecordDelegate(
    val listener: BigSupportRewardRecordDialog,
) : ItemViewBinder<RecordInfoItemData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(LayoutBigSupportInviteRecordInfoItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RecordInfoItemData) {
        val viewHolder = holder as BindingViewHolder<*>
        val record = item.record
        val userEntity = record.data

        val binding = viewHolder.binding as LayoutBigSupportInviteRecordInfoItemBinding
        binding.ivAvatar.setImageUrl(userEntity.avatar)
        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // reports the uid of the record it now shows rather than the one it showed before.
        binding.ivAvatar.setOnClickListener(RecordAvatarClickListener(this, record))
        binding.tvName.text = userEntity.name
        binding.tvTime.text = DateTimeUtils.formatDateTime(userEntity.createTime)
    }
}
