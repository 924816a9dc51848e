/*
 * Renders the header row listing users who cannot receive an intimacy gift, as up to three
 * overlapping avatars. Each view holder inflates the layout once. On each bind, the three fixed
 * avatar views are walked in order against the item's avatar list. The avatars array on
 * viewOverlapAvatars serves as a per-slot record of the URL last shown, so binding the same data
 * again skips image reloads and visibility changes.
 */
package app.gift.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.databinding.ViewBinderCannotReceiveIntimacyGiftHeaderBinding as GiftCannotReceiveIntimacyGiftHeaderBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.gift.header.GiftHeaderItem

class CannotReceiveIntimacyGiftHeaderBinder :
    ItemViewBinder<GiftHeaderItem.CannotReceiveUsersItem, BindingViewHolder<GiftCannotReceiveIntimacyGiftHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GiftCannotReceiveIntimacyGiftHeaderBinding> {
        return BindingViewHolder(GiftCannotReceiveIntimacyGiftHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftCannotReceiveIntimacyGiftHeaderBinding>,
        item: GiftHeaderItem.CannotReceiveUsersItem
    ) {
        val binding = holder.binding
        binding.viewOverlapAvatars.binding.apply {
            // Only avatars whose url or visibility changed are updated
            listOf(avatar1, avatar2, avatar3).forEachIndexed { index, avatarView ->
                val avatar = item.cannotReceiveAvatarList.getOrNull(index)
                if (avatar != null) {
                    // The image is reloaded when the slot's recorded URL differs or when the view
                    // was hidden by an earlier bind.
                    if (binding.viewOverlapAvatars.avatars[index] != avatar || avatarView.visibility != View.VISIBLE) {
                        avatarView.visibility = View.VISIBLE
                        avatarView.setImageUrl(avatar)
                        binding.viewOverlapAvatars.avatars[index] = avatar
                    }
                } else {
                    if (avatarView.visibility != View.GONE) {
                        avatarView.visibility = View.GONE
                        // The slot's record is cleared along with hiding the view, so the array
                        // keeps matching what is on screen.
                        binding.viewOverlapAvatars.avatars[index] = null
                    }
                }
            }
        }
    }
}
