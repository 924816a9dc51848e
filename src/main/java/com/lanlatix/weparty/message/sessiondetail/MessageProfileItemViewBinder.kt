/*
 * Renders one profile row in a message session list. A user lookup by uid fills the avatar, name,
 * gender icon, level and badges. The item's own tags and room id control the tag strip and the
 * room entry. The root view's tag holds the bound uid, so a late lookup result cannot overwrite a
 * row that has since been rebound. The two click targets open the room screen or the user profile
 * through Router.
 */
package com.lanlatix.weparty.message.sessiondetail

import databinding.MessageProfileItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.profile.data.Gender
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import tag.ProfileTag
import app.avatar.api.UserInfoProvider
import model.ProfileMessageItem
import viewutils.getRealActivity
import app.ui.visibility.gone

/**
 * userInfoProvider answers lookups by uid through a callback, and that callback may deliver null.
 */
internal class MessageProfileItemViewBinder(
    private val userInfoProvider: UserInfoProvider
) : ItemViewBinder<ProfileMessageItem, BindingViewHolder<MessageProfileItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageProfileItemBinding> {
        // attachToParent is false because the RecyclerView adds the row to its parent itself.
        return BindingViewHolder(MessageProfileItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MessageProfileItemBinding>,
        item: ProfileMessageItem
    ) {
        // The callback may run after this holder is rebound to another item, so the root tag
        // records the bound uid and results are dropped once it no longer matches item.uid.
        holder.binding.root.tag = item.uid
        userInfoProvider.getUserInfo(item.uid) {
            if (holder.binding.root.tag != item.uid) return@getUserInfo
            // A null result or one for another uid takes the reset branch. This clears every user
            // field, so nothing from the row's previous item stays visible.
            if (it != null && it.uid == item.uid) {
                holder.binding.avatarIc.setImageUrl(it.url)
                holder.binding.sex.visibility = View.VISIBLE
                holder.binding.tvName.text = it.name
                // Only an exact match with Gender.FEMALE.gender shows the female icon; any other
                // value, including an unknown one, shows the male icon.
                if (it.gender == Gender.FEMALE.gender) {
                    holder.binding.sex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.common_female_ic,
                        0, 0, 0
                    )
                } else {
                    holder.binding.sex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.common_male_ic,
                        0, 0, 0
                    )
                }
                holder.binding.levelView.setLevel(it.level)
                if (it.showNewTag) {
                    holder.binding.tvNew.visibility = View.VISIBLE
                } else {
                    holder.binding.tvNew.visibility = View.GONE
                }
                if (it.currencySeller) {
                    holder.binding.tvMerchant.visibility = View.VISIBLE
                } else {
                    holder.binding.tvMerchant.visibility = View.GONE
                }
            } else {
                holder.binding.avatarIc.setImageUrl(null)
                holder.binding.tvName.text = null
                // The sex view is hidden here; a match makes it visible again.
                holder.binding.sex.gone()
                holder.binding.levelView.setLevel(0)
                holder.binding.tvNew.gone()
                holder.binding.ivHighPotential.gone()
                holder.binding.tvMerchant.gone()
            }
            // Tags come from the item, so they are rendered whether or not the user matched.
            renderTags(holder.binding, item.tags)
        }

        // The room entry and its icon are shown or hidden together, based only on whether the item
        // has a room id.
        if (item.roomId == null) {
            holder.binding.roomEntry.visibility = View.GONE
            holder.binding.roomIcon.visibility = View.GONE
        } else {
            holder.binding.roomEntry.visibility = View.VISIBLE
            holder.binding.roomIcon.visibility = View.VISIBLE
        }

        // Listeners are set again on each bind and capture this item, so a recycled row acts on
        // its current item. The non-null assertion below relies on roomEntry being gone when
        // roomId is null.
        holder.binding.roomEntry.setOnClickListener {
            // If no activity can be resolved from the view, the click does nothing.
            val activity = holder.binding.root.getRealActivity()
            if (activity != null) {
                val roomId = item.roomId!!
                // The entry source is recorded as PROFILE and travels with the room id inside
                // EnterRoomInfo.
                val from = JoinRoomFrom.PROFILE.from
                Router.createRequest(activity, "/room")
                    .apply { intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomId, from)) }
                    .route()
            }
        }
        holder.binding.profileEntry.setOnClickListener {
            val activity = holder.binding.root.getRealActivity()
            if (activity != null) {
                Router.createRequest(activity, "/userProfile")
                    .apply { intent.putExtra("extra_uid", item.uid) }
                    .route()
            }
        }
    }

    /**
     * An empty list hides the layout. Otherwise each ProfileTag becomes a TagItem with its id,
     * name and color, keeping the list order.
     */
    private fun renderTags(binding: MessageProfileItemBinding, tags: List<ProfileTag>) {
        if (tags.isEmpty()) {
            binding.tagsLayout.visibility = View.GONE
        } else {
            binding.tagsLayout.visibility = View.VISIBLE
            binding.tagsLayout.setTags(
                tags.map {
                    TagsLayout.TagItem(it.id, it.name, it.color)
                }
            )
        }
    }
}
