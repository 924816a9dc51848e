/*
 * Renders one room member as a detail row in a multi-type RecyclerView list: avatar, name, gender,
 * level, SVIP badge, admin and official marks, family logo, merchant label, VIP background, one
 * medal, and report and kick-out buttons. Each ViewHolder attaches its three click listeners once
 * in init and stores the bound user in member, which those listeners and the asynchronous medal
 * callback read later. Owner and admin status comes from the fragment by uid, and the medal list
 * is fetched through medalListener.
 */
package com.lanlatix.weparty.room.attr.info.adapter

import com.lanlatix.weparty.room.databinding.ItemMemberDetailInfoBinding
import svip.SvipLevelBinder
import resource.ResourceUtils
import app.ui.visibility.gone
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.info.RoomDetailInfoFragment

class MemberDetailInfoViewBinder(
         val fragment: RoomDetailInfoFragment,
         val medalListener: RoomDetailInfoFragment
) : ItemViewBinder<Any, RecyclerView.ViewHolder>(){

    /**
     * When true, onBindViewHolder uses the gameBg styling (kick-out icon, brown name, 12 dp side
     * padding); when false it uses normalBg with a grey icon and 16 dp padding.
     */
    private val kickOutMode: Boolean = false

    /**
     * Each background is built lazily once per binder and the same drawable is then set on every
     * row it styles; both have 12 dp corners.
     */
    private val gameBg by lazy {
        GradientDrawable().apply {
            cornerRadius = 12f.dpToPx().toFloat()
            setColor(Color.parseColor("#FFFFF5E0"))
        }
    }

    private val normalBg by lazy {
        GradientDrawable().apply {
            cornerRadius = 12f.dpToPx().toFloat()
            setColor(Color.parseColor("#FFF5F5F5"))
        }
    }

    /**
     * Listeners are created here once per holder and read member at click time, so a rebind only
     * has to update member.
     */
    inner class ViewHolder(binding: ItemMemberDetailInfoBinding) : BindingViewHolder<ItemMemberDetailInfoBinding>(binding) {
        var member: UserInfo? = null
        init {
            binding.root.setOnClickListener(MemberClickListener(this,this@MemberDetailInfoViewBinder))
            binding.kickOut.setOnClickListener(KickOutClickListener(this,this@MemberDetailInfoViewBinder))
            binding.report.setOnClickListener(ReportClickListener(this,this@MemberDetailInfoViewBinder))
        }
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val rootView = inflater.inflate(R.layout.item_member_detail_info, parent, false)
        val  binding = ItemMemberDetailInfoBinding.bind(rootView)
        return ViewHolder(binding)
    }


    /**
     * Both arguments are cast; an item that is not UserInfo, or a holder from another binder,
     * throws ClassCastException. Each visible element is set on every bind because holders are
     * recycled between users.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        item as UserInfo

        holder as ViewHolder
        // member is set before the medal request so that the callback's identity check compares
        // against this user.
        holder.member = item
        val binding = holder.binding
        if (kickOutMode) {
            binding.root.setBackground(gameBg)
            binding.kickOut.setImageResource(com.lanlatix.weparty.R.drawable.common_room_kickout_28_ic)
            binding.name.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF984A00))
            binding.clContent.setPadding(   12f.dpToPx(),10f.dpToPx(),12f.dpToPx(),10f.dpToPx())
        }else{
            binding.root.setBackground(normalBg)
            binding.kickOut.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_kickout_gray_28_ic)
            binding.name.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_222222))
            // Normal rows pad 16 dp horizontally against 12 dp in the gameBg style; vertical
            // padding is 10 dp in both.
            binding.clContent.setPadding(   16f.dpToPx(),10f.dpToPx(),16f.dpToPx(),10f.dpToPx())
        }
        item?.let {userInfo->
            binding.avatar.setImageUrl(userInfo.url)
            binding.name.setUser(userInfo)

            // Any gender value other than Gender.FEMALE.gender, including an unknown one, gets the
            // male icon.
            val genderResId = if (userInfo.gender == Gender.FEMALE.gender) com.lanlatix.frame.commonui.R.drawable.common_gender_female_pink_16_ic else com.lanlatix.frame.commonui.R.drawable.common_gender_male_blue_16_ic
            binding.sex.setImageResource(genderResId)
            binding.levelView.updateLevel(userInfo.level)
            SvipLevelBinder.bind(userInfo.sVipLevel, binding.vSVipLevel)

            // The admin mark comes from the fragment's role check on the member's uid, not from a
            // field of UserInfo.
            binding.ivRoomAdmin.isVisible = fragment.isRoomAdmin(userInfo.uid)
            binding.ivOfficial.isVisible = userInfo.isOfficial()
        }?: run {
            binding.avatar.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
            binding.name.setNormalText("")
            binding.sex.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_gender_female_pink_16_ic)
            binding.levelView.updateLevel(0)
            SvipLevelBinder.bind(0, binding.vSVipLevel)

            binding.ivRoomAdmin.isVisible = false
            binding.ivOfficial.isVisible = false
        }
        //家族logo
        binding.familyLogoView.updateInfo(item?.familyInfo, true)
        //商家认证
        binding.merchantLabel.isVisible = item?.currencySeller==true
        //等级
        val levelInfo = LevelModule.getLevelIcon(item?.vipLevel?:0)
        // A missing vipLevel counts as 0, and if LevelModule returns no entry the background is
        // given a null URL.
        binding.ivBg.setImageUrl(levelInfo?.vipOnlineListBg)
        item?.let { 
            // The callback may run after the row is rebound to another user; it writes to this
            // binding only while holder.member is still this user.
            medalListener.getMedalList(it) { medalList ->
                if (holder.member !== it) return@getMedalList
                if (medalList.isNullOrEmpty()) {
                    binding.vMedalProfile.gone()
                    return@getMedalList
                }
                // Only the first medal is displayed, even when the user has several.
                val medal = medalList.first()
                binding.vMedalProfile.isVisible = true
                binding.vMedalProfile.setMedals(listOf(medal))
            }
        }?: binding.vMedalProfile.gone()

        item?.let {
            val isSelf = it.uid == ProfileModule.getSelfUid()

            // 自己 隐藏举报按键
            binding.report.isVisible = !isSelf

            // An owner viewer sees the button on every non-owner, and an admin viewer only on
            // members who are neither owner nor admin. For example, an admin viewing another admin
            // gets it hidden, and a viewer with neither role never sees it.
            var showKickOutIcon = View.GONE
            // 设置状态为房主并且将要操作的人不为房主时
            if (fragment.isRoomOwner(ProfileModule.getSelfUid()) && !fragment.isRoomOwner(it.uid)) {
                showKickOutIcon = View.VISIBLE
            }
            // 设置状态为房间内管理
            else if (fragment.isRoomAdmin(ProfileModule.getSelfUid()) && !fragment.isRoomOwner(it.uid) && !fragment.isRoomAdmin(it.uid)) {
                showKickOutIcon = View.VISIBLE
            }
            // kickOut is set on every bind with a user, so a recycled row does not keep the
            // previous user's button state.
            binding.kickOut.isVisible = showKickOutIcon == View.VISIBLE
        }


    }

}
