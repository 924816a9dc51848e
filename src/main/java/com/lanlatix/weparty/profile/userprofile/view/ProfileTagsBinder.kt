/*
 * Binds the profile tags row: it shows either a placeholder container or a TagsLayout filled from
 * the item's tags, and when the profile is the user's own, it shows an icon and makes the row
 * clickable through TagsClickListener.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.profile.binding.TagsItemBinding
import app.ui.visibility.setBoldTypeface
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.profile.ProfileFragment
import profile.adapter.ProfileTagsData

class ProfileTagsBinder(val profileFragment: ProfileFragment, val userInfoListener: ProfileFragment) : ItemViewBinder<ProfileTagsData, BindingViewHolder<TagsItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TagsItemBinding> {
        val view = inflater.inflate(R.layout.layout_profile_tags, parent, false)
        val binding = TagsItemBinding.bind(view)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TagsItemBinding>, item: ProfileTagsData) {
        holder.binding.apply {
            titleView.setBoldTypeface()
            // An empty list shows tagContainer in place of the tag layout, so the section still
            // has something to display.
            if (item.tags.isEmpty()) {
                tagContainer.isVisible = true
                tagsLayout.isGone = true
            } else {
                tagContainer.isGone = true
                tagsLayout.isVisible = true
                // Each tag keeps its id, icon URL and name, and the fourth argument is passed as
                // false for every tag.
                tagsLayout.setTags(item.tags.map { TagsLayout.Tag(it.id, it.iconUrl, it.name, false) })
            }
            // This is asked on each bind, so the icon follows the current isUserSelf answer.
            val isUserSelf = userInfoListener.isUserSelf()
            iconImage.isVisible = isUserSelf
            if (isUserSelf) {
                root.setOnClickListener(TagsClickListener(this@ProfileTagsBinder))
            }
        }
    }
}
