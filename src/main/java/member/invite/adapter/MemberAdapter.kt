/*
 * Binds UserInfo entries into member rows of a multitype list, showing avatar, name, gender icon,
 * level and SVIP badge. Each row's click goes through MemberClickListener to the owning
 * SeatInviteFragment's onMemberClick, using whichever item was last stored in that row's holder.
 */
package member.invite.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanlatix.weparty.room.databinding.ItemMemberSimpleInfoBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.micseat.invite.SeatInviteFragment
import svip.SvipLevelBinder

class MemberAdapter(val fragment: SeatInviteFragment) :
    ItemViewBinder<UserInfo, MemberAdapter.MemberViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberViewHolder {
        val binding = ItemMemberSimpleInfoBinding.inflate(inflater, parent, false)
        val holder = MemberViewHolder(binding)
        // The listener is made once per holder and reads holder.info at click time, so a recycled
        // row reports its current member, not the first one bound.
        binding.root.setOnClickListener(MemberClickListener(holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: MemberViewHolder, item: UserInfo) {
        // Stored before the views are filled so a click reaches the member now on screen.
        holder.info = item
        with(holder.binding) {
            // Placeholder state for a missing member
            if (item == null) {
                avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                name.text = ""
                sex.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                levelView.updateLevel(0)
                SvipLevelBinder.bind(0, vSVipLevel)
            } else {
                avatar.setImageUrl(item.url)
                name.text = item.name
                // Only an exact match with Gender.FEMALE's value shows the female icon; any other
                // gender value, including unknown ones, gets the male icon.
                sex.setImageResource(
                    if (item.gender == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic
                    else R.drawable.common_gender_male_blue_16_ic
                )
                levelView.updateLevel(item.level)
                SvipLevelBinder.bind(item.sVipLevel, vSVipLevel)
            }
        }
    }

    class MemberViewHolder(binding: ItemMemberSimpleInfoBinding) : BindingViewHolder<ItemMemberSimpleInfoBinding>(binding) {
        /**
         * Stays null until the first bind, and clicks on the row are ignored until then.
         */
        var info: UserInfo? = null
    }
}
