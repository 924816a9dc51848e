/*
 * Custom layout for one slot in the room ranking. It inflates the slot view and gathers its child
 * views into UserInfoBinding. It then shows either a ranked user or an empty styled slot.
 * RoomRankHeaderLayout calls setRankStyle before bindRankInfo, so the frame and name colour are
 * set and old values are cleared before any user data is written. Binding a user also fetches
 * medals through the supplied listener and makes a tap open that user's profile.
 */
package com.lanlatix.weparty.room.rank.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.viewbinding.ViewBindings
import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.family.view.FamilyLogoView
import com.lanlatix.weparty.module.level.view.UserLevelView
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import app.ui.binding3.UserInfoBinding
import app.room.data.RankInfo
import resource.ResourceUtils
import app.ui.visibility.hide
import viewext.inflater
import app.ui.visibility.setVisible
import app.ui.visibility.show

class RoomRankTopLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: UserInfoBinding

    init {
        // Same inflate-then-add pattern as the header layout; the root is later cast to
        // ConstraintLayout, so the layout's root must be one.
        val root = inflater.inflate(R.layout.item_room_rank_top, this, false)
        addView(root)
        ViewBindings.findChildViewById<View>(root, R.id.cl_honor_1) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.cl_honor_1)
            )
        // Each lookup below throws NullPointerException naming the missing ID, so a layout without
        // any of these views fails at construction.
        val familyLogoView = ViewBindings.findChildViewById<View>(root, R.id.family_logo_view) as FamilyLogoView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.family_logo_view)
            )
        val avatarView = ViewBindings.findChildViewById<View>(root, R.id.iv_avatar) as NetworkImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_avatar)
            )
        val coinIconView = ViewBindings.findChildViewById<View>(root, R.id.iv_coin) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_coin)
            )
        val frameView = ViewBindings.findChildViewById<View>(root, R.id.iv_top_frame) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_top_frame)
            )
        val levelView = ViewBindings.findChildViewById<View>(root, R.id.level_view) as UserLevelView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.level_view)
            )
        val coinText = ViewBindings.findChildViewById<View>(root, R.id.tv_coin) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_coin)
            )
        val nameText = ViewBindings.findChildViewById<View>(root, R.id.tv_rank_name) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_rank_name)
            )
        val medalView = ViewBindings.findChildViewById<View>(root, R.id.v_medal_rank) as MedalProfileView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.v_medal_rank)
            )
        binding = UserInfoBinding(
            root as ConstraintLayout,
            familyLogoView,
            avatarView,
            coinIconView,
            frameView,
            levelView,
            coinText,
            nameText,
            medalView
        )
    }

    /**
     * Writes the avatar, formatted name, coin count and level, makes a tap on the slot open this
     * user's profile, then asks medalListener for the medals and updates the family logo.
     */
    fun bindRankInfo(rankInfo: RankInfo, medalListener: RoomMemberMarkListener) {
        val userInfo = rankInfo.userInfo
        // An empty url falls back to the common default avatar drawable.
        if (userInfo.url.isNotEmpty()) {
            binding.ivAvatar.setImageURI(userInfo.url)
        } else {
            binding.ivAvatar.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
        }
        binding.tvRankName.text = TextFormatUtils.formatName(userInfo.name)
        binding.ivCoin.show()
        binding.tvCoin.text = rankInfo.coins.toString()
        // A new listener is set on each bind and replaces any earlier one on this slot.
        setOnClickListener(RankItemClickListener(userInfo))
        binding.levelView.updateLevel(userInfo.level)
        // 奖章
        medalListener.getMedalList(rankInfo.userInfo) { list ->
            // Show at most three medals
            val topMedalList = list?.take(3)
            // Only the first three medals are shown, so five medals give three; a null or empty
            // list hides the medal view.
            binding.vMedalRank.setMedals(topMedalList)
            binding.vMedalRank.setVisible(!topMedalList.isNullOrEmpty())
        }
        binding.familyLogoView.updateInfo(userInfo.familyInfo, true)
    }

    /**
     * Sets the slot's frame drawable and name colour from resource IDs. It also clears avatar,
     * name, coins and level and hides the coin icon, so a slot with no bound user shows only its
     * frame.
     */
    fun setRankStyle(id: Int, color: Int) {
        binding.ivTopFrame.setImageResource(id)
        binding.tvRankName.setTextColor(ResourceUtils.getColor(color))
        binding.ivAvatar.setImageURI("")
        binding.tvRankName.text = ""
        binding.ivCoin.hide()
        binding.tvCoin.text = ""
        binding.levelView.updateLevel(0)
    }
}
