/*
 * Binds a profile-card message to a UserDetailBinding. When the message carries user info, it
 * fills in the avatar, name, gender badge, level, SVIP level and the new and seller flags, and
 * hides the tags. Without user info, it blanks those views and shows the message's own tags
 * instead. The room badge and cover depend only on roomId. Click listeners for entering the room
 * and opening the profile are set on every bind.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.weparty.module.profile.data.Gender
import app.im.session.ProfileMessageContent
import svip.SvipLevelBinder
import app.ui.binding12.UserDetailBinding
import app.ui.visibility.invisible

class ProfileMessageInViewBinder : ItemViewBinder<ProfileMessageContent, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(UserDetailBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ProfileMessageContent) {
        val binding = (holder as BindingViewHolder<*>).binding as UserDetailBinding
        // Every view is set in both branches, so a recycled row never keeps the previous user's
        // data.
        val userInfo = item.userInfo
        if (userInfo != null) {
            binding.avatar.setImageUrl(userInfo.url)
            binding.nameText.setUser(userInfo)
            // Only an exact match with the female value gets female styling; any other gender
            // value falls through to the male background and icon.
            if (userInfo.gender == Gender.FEMALE.gender) {
                binding.subtitleText.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_sex_female_bg)
                binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanlatix.frame.commonui.R.drawable.common_female_white_ic, 0, 0, 0)
            } else {
                binding.subtitleText.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_sex_male_bg)
                binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanlatix.frame.commonui.R.drawable.common_male_white_ic, 0, 0, 0)
            }
            binding.subtitleText.visibility = View.VISIBLE
            binding.tags.visibility = View.GONE
            binding.levelView.updateLevel(userInfo.level)
            SvipLevelBinder.bind(userInfo.sVipLevel, binding.svipLevel)
            if (userInfo.showNewTag) {
                binding.extraText.visibility = View.VISIBLE
            } else {
                binding.extraText.visibility = View.GONE
            }
            if (userInfo.currencySeller) {
                binding.infoText.visibility = View.VISIBLE
            } else {
                binding.infoText.visibility = View.GONE
            }
        } else {
            // These views use invisible rather than GONE, which keeps their layout space while the
            // card has no user info.
            binding.avatar.setImageUrl(null)
            binding.nameText.setNormalText("")
            binding.subtitleText.invisible()
            binding.levelView.updateLevel(0)
            SvipLevelBinder.bind(0, binding.svipLevel)
            binding.extraText.invisible()
            binding.icon.invisible()
            // Tags are only shown in this branch; when user info is present, the tags view is
            // hidden.
            if (item.tags.isEmpty()) {
                binding.tags.visibility = View.GONE
            } else {
                binding.tags.visibility = View.VISIBLE
                // Each tag keeps its id, icon URL and name, and false is passed for the last
                // TagsLayout.Tag field.
                binding.tags.setTags(item.tags.map { sdkTag ->
                    TagsLayout.Tag(sdkTag.id, sdkTag.iconUrl, sdkTag.name, false)
                })
            }
            binding.infoText.invisible()
        }
        // The badge and cover show only when the message has a room id, whether or not user info
        // is present.
        if (item.roomId == null) {
            binding.badge.visibility = View.GONE
            binding.coverImage.visibility = View.GONE
        } else {
            binding.badge.visibility = View.VISIBLE
            binding.coverImage.visibility = View.VISIBLE
        }
        // The listeners get both the holder and the item, and they are attached even when the
        // badge is hidden.
        binding.badge.setOnClickListener(EnterRoomClickListener(holder, item))
        binding.footer.setOnClickListener(UserProfileClickListener2(holder, item))
    }
}
