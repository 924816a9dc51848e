/*
 * Fills a subscriber row with the user's avatar, level, SVIP level, name, age and gender icon, and
 * makes the whole row open that user's profile. Each field is written on every bind, including the
 * empty-age and male-icon branches. Because of this, a reused holder never keeps text or icons
 * from the user it showed before.
 */
package party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.setDrawableRes
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.party.data.PartySubscriberItem
import level.bindSvipLevel
import com.lanlatix.weparty.party.databinding.ItemPartySubscriberBinding

class PartySubscriberAdapter: ItemViewBinder<PartySubscriberItem, BindingViewHolder<ItemPartySubscriberBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemPartySubscriberBinding> {
        val binding = ItemPartySubscriberBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<ItemPartySubscriberBinding>,
        item: PartySubscriberItem
    ) {
        val avatarView = viewHolder.binding.ivAvatar
        avatarView.setImageUrl(item.userInfo.url)

        val binding = viewHolder.binding
        val userInfo = item.userInfo
        binding.levelView.updateLevel(userInfo.level)
        bindSvipLevel(userInfo.sVipLevel, binding.vSVipLevel)
        binding.tvName.text = userInfo.name
        // Age is shown only when a birthday is set
        if (userInfo.birthday > 0L) {
            binding.tvAgeSex.text = userInfo.getAge()
        } else {
            // Cleared explicitly because holders are reused; without this branch a user with no
            // birthday would show the age of an earlier user.
            binding.tvAgeSex.text = ""
        }
        // Only an exact match with the female gender value gets the female icon; any other value
        // gets the male icon.
        if (userInfo.gender == Gender.FEMALE.gender) {
            setDrawableRes(binding.tvAgeSex, com.lanlatix.frame.commonui.R.drawable.common_female_ic)
        } else {
            setDrawableRes(binding.tvAgeSex, com.lanlatix.frame.commonui.R.drawable.common_male_ic)
        }
        // A new listener is built on each bind and captures this item, so a click always opens the
        // profile of the user now shown.
        binding.root.setOnClickListener(SubscriberClickListener(item))
    }
}
