/*
 * Binds one liked-photo record into a list row. The avatar, name, formatted createTime and cover
 * come from item.data. The avatar and cover each get a new click listener that holds this binder
 * and the item. Those listeners read activity from this binder, which is how a row tap reaches the
 * screen.
 */
package app.profile.likephoto

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.binding.LikePhotoRecordBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.profile.userprofile.LikePhotoListActivity
import profile.adapter.UserLikePhotoItemData

class LikePhotoRecordBinder(listener: LikePhotoListActivity) :
    ItemViewBinder<UserLikePhotoItemData, BindingViewHolder<LikePhotoRecordBinding>>() {

    val activity: LikePhotoListActivity = listener

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LikePhotoRecordBinding> {
        return BindingViewHolder(LikePhotoRecordBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LikePhotoRecordBinding>,
        item: UserLikePhotoItemData
    ) {
        val binding = holder.binding
        val likePhotoRecord = item.data

        binding.ivAvatar.setImageUrl(likePhotoRecord.url)
        // A new listener is made on every bind, so a recycled holder always acts on the item it
        // currently shows.
        binding.ivAvatar.setOnClickListener(UserProfileClickListener(this, item))

        binding.tvName.text = likePhotoRecord.name

        binding.tvTime.text = DateTimeUtils.formatDateTime(likePhotoRecord.createTime)

        binding.ivCover.setImageUrl(likePhotoRecord.coverUrl)
        binding.ivCover.setOnClickListener(CoverClickListener(this, item))
    }
}
