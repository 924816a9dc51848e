/*
 * Renders one room-list row. bindRoom copies the name, cover, member count, activity badges and
 * new-room flag from WPRoomInfo, and the gender badge, user line and flag image from the optional
 * UserInfo. Activity badges become InGameData entries, built in a fixed order and shown one icon
 * per entry by InGameAdapter.
 */
package com.lanlatix.weparty.room.roomlist.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import roombinding.LayoutRoomListItemBinding
import app.ui.visibility.hide
import viewext.inflater
import app.ui.visibility.setVisible
import app.ui.visibility.show
import java.io.Serializable

class RoomListItemLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutRoomListItemBinding.inflate(inflater, this, true)

    /**
     * When holder is null, the gender badge and subNameTv keep their previous contents, while the
     * flag image is hidden.
     */
    fun bindRoom(item: WPRoomInfo, holder: UserInfo?) {
        binding.run {
            roomListTitleTv.text = item.roomName
            avatarRoomListIv.setImageURI(item.roomCoverUrl)
            holder?.let {
                // Any gender other than the female code, unknown values included, gets the male
                // badge.
                val badgeResId = if (it.gender == Gender.FEMALE.gender) {
                    com.lanlatix.frame.commonui.R.drawable.common_female_ic
                } else {
                    com.lanlatix.frame.commonui.R.drawable.common_male_ic
                }
                genderIv.setImageResource(badgeResId)
                subNameTv.setUser(it)
            }


            val url = holder?.flag
            // The flag shows only for a non-null, non-empty URL, but setImageUrl is still called
            // while it is hidden.
            nationIv.setVisible(url?.isNotEmpty() == true)
            nationIv.setImageUrl(url.orEmpty())

            hotLayout.apply {
                setMainRoomListStyle()
                // A count of zero or below hides the badge instead of showing a number.
                if (item.memberCount > 0) {
                    show()
                    setNum(item.memberCount.toString())
                } else {
                    hide()
                }
            }

            inGameRv.apply {
                // The list is hidden only when all three badge sources are absent.
                if (!item.pkIcon && !item.playingSolnoTo && item.rocketUrl.isEmpty()) {
                    hide()
                } else {
                    show()
                    // A fresh adapter is made on every bind, so the previous room's badges are
                    // never kept.
                    val inGameAdapter = InGameAdapter(R.layout.layout_room_list_in_game_item)
                    adapter = inGameAdapter
                    // Entries are added rocket first, then PK, then roulette. For example, a room
                    // with a rocket URL and pkIcon true yields two entries, rocket first.
                    inGameAdapter.setNewData(mutableListOf<InGameData>().apply {
                        if (item.rocketUrl.isNotEmpty()) {
                            add(InGameData(rocketUrl = item.rocketUrl))
                        }
                        if (item.pkIcon) {
                            add(InGameData(pkIcon = true))
                        }
                        if (item.playingSolnoTo) {
                            add(InGameData(playingSolnoTo = true))
                        }
                    })
                }
            }
            groupNewFlag.setVisible(item.isNewRoom)
        }
    }

    data class InGameData(
        val rocketUrl: String = "",
        val pkIcon: Boolean = false,
        val playingSolnoTo: Boolean = false
    ) : Serializable

    class InGameAdapter(layoutResId: Int) : BaseQuickAdapter<InGameData, BaseViewHolder>(layoutResId) {
        /**
         * Fields are checked in the same priority bindRoom uses, so an entry with several fields
         * set would show only the first match.
         */
        override fun convert(helper: BaseViewHolder, item: InGameData) {
            val iv = helper.getView<NetworkImageView>(R.id.iv_game)
            if (item.rocketUrl.isNotEmpty()) {
                iv.isVisible = true
                iv.setImageUrl(item.rocketUrl)
            } else if (item.pkIcon) {
                iv.isVisible = true
                iv.setActualImageResource(R.drawable.room_play_center_pk_ic)
            } else if (item.playingSolnoTo) {
                iv.isVisible = true
                iv.setActualImageResource(R.drawable.room_list_roulette_ic)
            } else {
                // An entry with nothing set hides its icon, so a recycled holder shows no leftover
                // image.
                iv.isVisible = false
            }
        }
    }
}
