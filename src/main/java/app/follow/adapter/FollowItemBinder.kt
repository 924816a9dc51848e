/*
 * Binds FollowItem rows to user-card views in a multi-type list. It inflates the card binding once
 * for each holder, then on every bind fills the avatar, the name, the avatar click handler and the
 * special-follow styling from the item's followInfo.
 */
package app.follow.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.follow.model.FollowItem
import app.ui.binding13.UserCardBinding
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.StringUtils2
import com.lanlatix.weparty.R
import resource.color as requireColor

class FollowItemBinder : ItemViewBinder<FollowItem, BindingViewHolder<UserCardBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<UserCardBinding> {
        // attachToParent is false because the list attaches the holder's view itself.
        return BindingViewHolder(UserCardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<UserCardBinding>, data: FollowItem) {
        holder.run {
            binding.coverView.setImageUrl(data.followInfo.url)
            // The uid string goes to StringUtils2.toLongOrDefault with 0 as the default.
            binding.nameView.setUser(StringUtils2.toLongOrDefault(0, data.followInfo.uid))
            // A new listener is set on every bind, so a recycled holder opens the profile of its
            // current item.
            binding.coverView.setOnClickListener(FollowItemAvatarClickListener(data))
            // Both branches set a color, so a recycled holder never keeps the previous row's
            // special-follow background.
            val bgColor = if (data.followInfo.isSpecialFollowed) requireColor(R.color.color_FFF5F7FA) else Color.TRANSPARENT
            binding.rootLayout.setBackgroundColor(bgColor)
            ViewVisibilityUtils.setVisibleOrGone(binding.iconView, data.followInfo.isSpecialFollowed)
        }
    }
}
