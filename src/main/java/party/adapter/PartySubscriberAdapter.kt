package party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.party.data.PartySubscriberItem
import party.binder.SvipLevelBinder
import sS5SSs555.UserProfileItemBinding

/**
 * Binds a subscriber row: avatar, level, svip level, name, age and gender icon, and a tap that
 * opens the profile.
 */
class PartySubscriberAdapter: ItemViewBinder<PartySubscriberItem, BindingViewHolder<UserProfileItemBinding>>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<UserProfileItemBinding> {
        val binding = UserProfileItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindViewHolder(
        viewHolder: BindingViewHolder<UserProfileItemBinding>,
        item: PartySubscriberItem
    ) {
        val avatarView = viewHolder.binding.ivAvatar
        avatarView.setImageUrl(item.userInfo.url)

        val binding = viewHolder.binding
        val userInfo = item.userInfo
        binding.levelView.updateLevel(userInfo.level)
        SvipLevelBinder.bindSvipLevel(userInfo.sVipLevel, binding.vSVipLevel)
        binding.tvName.text = userInfo.name
        // Age is shown only when a birthday is set
        if (userInfo.birthday > 0L) {
            binding.tvAgeSex.text = DateUtils2.calculateAge(userInfo.birthday).toString()
        } else {
            binding.tvAgeSex.text = ""
        }
        // Any gender value other than female, including unknown, gets the male icon.
        if (userInfo.gender == Gender.FEMALE.gender) {
            DateUtils2.setStartDrawable(binding.tvAgeSex, com.lanlatix.frame.commonui.R.drawable.common_female_ic)
        } else {
            DateUtils2.setStartDrawable(binding.tvAgeSex, com.lanlatix.frame.commonui.R.drawable.common_male_ic)
        }
        // A new listener per bind captures this item, so a recycled row never opens the earlier
        // user's profile.
        binding.root.setOnClickListener(SubscriberClickListener(item))
    }
}
