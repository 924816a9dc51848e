/*
 * Binds one room row in a multi-type list. The constructor's click callback must also be a
 * BaseFragment, and it is kept only as that fragment. Each bind casts the holder and value, then
 * fills the owner's gender icon, name, nation flag, room name, cover, member count and game badge.
 * It also sets the new-room tag, family frame and rank mark. Each optional view is shown or hidden
 * in both branches, so a recycled row never keeps the last room's badges.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.R
import databinding.ItemRoomListBinding
import app.rank.data.MarkItem
import room.notify.RoomListItemData
import app.ui.visibility.ViewVisibilityUtils

class RoomListAdapter2(roomClickCallback: RoomClickCallback) :
    ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    interface RoomClickCallback {
        fun onRoomClick(position: Int, roomInfo: WPRoomInfo)
    }

    interface OnInitUiListener {
        fun onInitUI(view: TextView?)
    }

    /**
     * If the callback is not a BaseFragment, constructing the adapter throws ClassCastException.
     */
    val fragment = roomClickCallback as BaseFragment

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder<ItemRoomListBinding>(ItemRoomListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, value: Any) {
        // This unchecked cast only holds for holders made by this binder's onCreateViewHolder.
        val holder = viewHolder as BindingViewHolder<ItemRoomListBinding>
        // Values bound here must be RoomListItemData; any other type throws ClassCastException.
        val item = value as RoomListItemData
        holder.binding.apply {
            val data = item.roomInfo
            // Any gender value other than FEMALE's code, unknown values included, gets the male
            // icon.
            ivOwnerGender.setImageResource(
                if (data.ownerGender == Gender.FEMALE.gender)
                    com.lanlatix.frame.commonui.R.drawable.common_gender_female_pink_16_ic
                else
                    com.lanlatix.frame.commonui.R.drawable.common_gender_male_blue_16_ic
            )
            tvRoomOwnerName.apply {
                setUser(data.ownerUid)
            }
            tvRoomName.text = data.roomName
            ivRoomCover.setImageUrl(data.roomCoverUrl)
            // The count is shown as a plain number, for example 128 becomes "128".
            tvRoomMembers.text = data.memberCount.toString()
            // Rocket icon first, then PK, then the roulette game.
            ivGame.run {
                // Only the first match is shown: a room with a rocket URL and the PK flag set
                // shows just the rocket.
                when {
                    data.rocketUrl.isNotEmpty() -> {
                        visibility = View.VISIBLE
                        setImageUrl(data.rocketUrl)
                    }
                    data.pkIcon -> {
                        visibility = View.VISIBLE
                        setActualImageResource(R.drawable.room_play_center_pk_ic)
                    }
                    data.playingSolnoTo -> {
                        visibility = View.VISIBLE
                        setActualImageResource(R.drawable.room_list_roulette_ic)
                    }
                    else -> {
                        // With no rocket, PK or roulette, the badge is removed from layout so no
                        // stale icon is left from a recycled row.
                        visibility = View.GONE
                    }
                }
            }

            if (data.isNewRoom) {
                ViewVisibilityUtils.show(tvNewRoom)
            } else {
                ViewVisibilityUtils.hide(tvNewRoom)
            }

            // The wave drawable is set on every bind, whatever the room data.
            ivRoomWave.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_online_wave)
            // A new listener per bind carries this adapter, the holder and the item now shown.
            root.setOnClickListener(RoomItemClickListener(this@RoomListAdapter2, holder, item))
            // An empty flag string hides the nation view; a non-empty one is loaded as its image
            // URL.
            if (data.ownerFlag.isEmpty()) {
                ivNation.visibility = View.GONE
            } else {
                ivNation.apply {
                    visibility = View.VISIBLE
                    setImageUrl(data.ownerFlag)
                }
            }
            // The family frame follows the same rule: empty border URL hides it, non-empty shows
            // and loads it.
            if (data.familyCoverBorder.isEmpty()) {
                ivFamilyFrame.visibility = View.GONE
            } else {
                ivFamilyFrame.apply {
                    visibility = View.VISIBLE
                    setImageUrl(data.familyCoverBorder)
                }
            }
            // A non-null tagInfo becomes exactly one mark built from its time, type and rank; a
            // null one hides the mark view.
            data.tagInfo?.let { tagInfo ->
                mpvMark.apply {
                    ViewVisibilityUtils.show(this)
                    setMarks(listOf(MarkItem(tagInfo.time, tagInfo.type, tagInfo.rank)))
                }
            } ?: run {
                ViewVisibilityUtils.hide(mpvMark)
            }
        }
    }
}
