/*
 * Binds admin UserInfo rows in a list. Each holder gets its row and remove-button listeners once,
 * and onBindViewHolder stores the current user on the holder, so those listeners act on whichever
 * row is bound at click time. Styling is picked by isGameStyle, and then the avatar, name and
 * gender icon are filled from the user.
 */
package com.lanlatix.weparty.room.admin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import databinding.ItemRoomAdminBinding
import resource.color as getColor

/**
 * Both parameters have the same fragment type: listFragment receives row clicks and
 * adminOperaListener receives remove requests.
 */
class RoomAdminItemViewBinder(
        val listFragment: RoomAdminListFragment,
        val adminOperaListener: RoomAdminListFragment
) : ItemViewBinder<UserInfo, RoomAdminItemViewBinder.AdminViewHolder>() {

    /**
     * Fixed to false, so binding always takes the normal styling branch.
     */
    val isGameStyle = false

    inner class AdminViewHolder(binding: ItemRoomAdminBinding) : BindingViewHolder<ItemRoomAdminBinding>(binding) {

        /**
         * Overwritten on every bind and read by the click listeners when a click happens.
         */
        var userInfo: UserInfo? = null

        init {
            binding.root.setOnClickListener(MemberClickListener(this, this@RoomAdminItemViewBinder))
            binding.btnRemoveAdmin.setOnClickListener(AdminRemoveClickListener(this, this@RoomAdminItemViewBinder))
        }
    }

    /**
     * These lazily built drawables are shared by every row this binder binds.
     */
    private val gameBg by lazy {
        ColorDrawable(Color.WHITE)
    }

    private val normalBg by lazy {
        ColorDrawable(Color.WHITE)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AdminViewHolder {
        return AdminViewHolder(ItemRoomAdminBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: AdminViewHolder, item: UserInfo) {
        holder.userInfo = item
        val binding = holder.binding
        if (isGameStyle) {
            binding.root.background = gameBg
            binding.btnRemoveAdmin.setImageResource(com.lanlatix.weparty.R.drawable.common_room_kickout_28_ic)
            binding.name.setTextColor(getColor(com.lanlatix.weparty.R.color.color_FF984A00))
            // Padding and colours are set in both branches, so a recycled row never keeps the
            // other style.
            binding.root.setPadding(12f.dpToPx(), 0, 12f.dpToPx(), 0)
        } else {
            binding.root.background = normalBg
            binding.btnRemoveAdmin.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_kickout_gray_28_ic)
            binding.name.setTextColor(getColor(com.lanlatix.weparty.R.color.color_222222))
            binding.root.setPadding(16f.dpToPx(), 0, 16f.dpToPx(), 0)
        }
        if (item == null) {
            binding.avatar.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
            binding.name.text = ""
            binding.ivSex.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_gender_female_pink_16_ic)
        } else {
            binding.avatar.setImageUrl(item.url)
            binding.name.text = item.name
            // Only an exact match with the female gender value shows the pink icon; any other
            // value shows the male one.
            binding.ivSex.setImageResource(
                if (item.gender == Gender.FEMALE.gender) com.lanlatix.frame.commonui.R.drawable.common_gender_female_pink_16_ic else com.lanlatix.frame.commonui.R.drawable.common_gender_male_blue_16_ic
            )
        }

    }
}
