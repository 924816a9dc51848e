/*
 * Binds family room entries of a room list to a card of fixed half-screen width showing text,
 * cover, owner details and optional badges. Each bind reads the FamilyRoomInfo from the item and
 * shows or hides every optional view, so a recycled card drops earlier state. It also attaches a
 * RoomListFamilyItemClickListener built from this adapter, the holder and the item. The card width
 * is computed once into a shared companion field and reused by later binds.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.R as CommonUIR
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.family.data.FamilyRoomInfo
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import databinding.ItemRoomListBinding
import app.ui.visibility.gone
import app.ui.visibility.visible
import app.rank.data.MarkItem
import resource.ResourceUtils

class FamilyRoomAdapter(val l: PopularRoomListFragment) : ItemViewBinder<RoomFamilyLabelData, BindingViewHolder<ItemRoomListBinding>>() {

    companion object {
        /**
         * Shared by all instances; this adapter computes it only while it is 0 or less, so a later
         * change in screen width is not picked up here.
         */
        @JvmField
        var cachedCardWidth: Float = 0f
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRoomListBinding> {
        val binding = ItemRoomListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRoomListBinding>, item: RoomFamilyLabelData) {
        val binding = holder.binding

        // 确保所有家族标签使用相同的缓存列表宽度
        val lp = binding.root.layoutParams
        if (cachedCardWidth <= 0f) {
            val padding = ResourceUtils.getDimension(R.dimen.room_list_horizontal_padding)
            val screenWidth = ScreenUtil.getScreenWidth()
            // Two cards fit per row. With a 1080 px screen and 24 px padding on each side, the
            // width is (1080 - 48) / 2 = 516 px, and toInt below drops any fraction.
            cachedCardWidth = (screenWidth - padding * 2) / 2
        }
        lp.width = cachedCardWidth.toInt()
        binding.root.layoutParams = lp

        val info = item.familyRoomInfoData
        binding.tvRoomName.text = info.roomName

        binding.ivRoomCover.setImageUrl(info.roomCoverUrl)
        binding.tvRoomMembers.text = info.persons.toString()
        if(info.isNewRoom) {
            binding.tvNewRoom.visible()
        } else {
            binding.tvNewRoom.gone()
        }
        binding.ivOwnerGender.setImageResource(
            if (info.ownerGender == Gender.FEMALE.gender) {
                CommonUIR.drawable.common_gender_female_pink_16_ic
            } else {
                CommonUIR.drawable.common_gender_male_blue_16_ic
            }
        )
        binding.tvRoomOwnerName.setUser(info.ownerUid)

        // 设置房主国旗
        if (!info.ownerFlag.isNullOrEmpty()) {
            binding.ivNation.visibility = View.VISIBLE
            binding.ivNation.setImageUrl(info.ownerFlag)
        } else {
            binding.ivNation.visibility = View.GONE
        }

        // 显示波形图
        binding.ivRoomWave.setActualImageResource(CommonUIR.drawable.common_online_wave)

        // 设置点击事件
        binding.root.setOnClickListener(RoomListFamilyItemClickListener(this, holder, item))

        // 设置榜单标签
        var mark_tag = info.tagInfo
        // A tag becomes a single MarkItem built from its time, type and rank. Without a tag the
        // mark view is hidden, so a recycled card loses an old tag.
        if (mark_tag != null) {
            binding.mpvMark.visible()
            binding.mpvMark.setMarks(mutableListOf(MarkItem(
                timeType = mark_tag.time,
                type = mark_tag.type,
                rank = mark_tag.rank)
            ))
        } else{
            binding.mpvMark.gone()
        }

        //设置背景框
        if (!info.familyCoverBorder.isNullOrEmpty()) {
            binding.ivFamilyFrame.visibility = View.VISIBLE
            binding.ivFamilyFrame.setImageUrl(info.familyCoverBorder)
        } else {
            binding.ivFamilyFrame.visibility = View.GONE
        }

        //设置玩法图标
        if (!info.rocketUrl.isNullOrEmpty()) {
            binding.ivGame.visibility = View.VISIBLE
            binding.ivGame.setImageUrl(info.rocketUrl)
        } else if (info.pkIcon) {
            binding.ivGame.visibility = View.VISIBLE
            binding.ivGame.setActualImageResource(R.drawable.room_play_center_pk_ic)
        } else if (info.playingSolnoTo) {
            binding.ivGame.visibility = View.VISIBLE
            binding.ivGame.setActualImageResource(R.drawable.room_list_roulette_ic)
        } else {
            binding.ivGame.visibility = View.GONE
        }
    }

    /**
     * Callback contract taking the clicked item's position and its FamilyRoomInfo.
     */
    interface OnFamilyRoomItemClickListener {
        fun onFamilyRoomItemClick(position: Int, info: FamilyRoomInfo)
    }
}
