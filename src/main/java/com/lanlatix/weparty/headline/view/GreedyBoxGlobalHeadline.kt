/*
 * Renders the greedy box global headline. bind takes the lottery reward payload of a
 * GREEDY_BOX_NOTIFY broadcast and fills a NationalFlagHeadlineBinding with a direction-specific
 * background, shifted content positions, the winner's avatar and formatted name, and a description
 * with the coin amount highlighted. Other URIs and a missing payload leave the views unchanged.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.NationalFlagHeadlineBinding
import resource.ResourceUtils
import room.notify.GlobalRoomBroadcastNotify

class GreedyBoxGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    val binding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(data: GlobalRoomBroadcastNotify) {
        when (data.broadcastUri) {
            RoomNotifyType.GREEDY_BOX_NOTIFY.uri -> {
                val reward = data.lotteryRewardNotify ?: return
                // RTL languages load the asset with an _rtl suffix, e.g.
                // headline_greedy_box_rtl.tcmp4.
                val rtlSuffix = if (ScreenUtil.isRtlLanguage()) "_rtl" else ""
                // Resets any mirroring so the chosen asset is drawn as is; direction comes from
                // the asset choice, not from rotation.
                binding.headBg.rotationY = 0f
                binding.headBg.setAsset("headline_greedy_box${rtlSuffix}.tcmp4", null)

                val leftContentParams = binding.clLeftContent.layoutParams as ConstraintLayout.LayoutParams
                // 0.54 places the block slightly right of centre (0.5), and reassigning the params
                // makes the change take effect.
                leftContentParams.horizontalBias = 0.54f
                binding.clLeftContent.layoutParams = leftContentParams
                val playButtonParams = binding.btnPlay.layoutParams as ConstraintLayout.LayoutParams
                playButtonParams.horizontalBias = 0.54f
                binding.btnPlay.layoutParams = playButtonParams
                val winImageUrl = reward.rewardUidImgUrl

                binding.ivAvatar.setImageUrl(winImageUrl)
                val winUid: Long = reward.rewardUid
                val winAvatarName = reward.rewardUidName
                // The name is formatted from uid and raw name rather than shown as received.
                val userName = UserNameTextView.NameFormatter.formatName(winUid, winAvatarName, false)
                binding.tvName.text = userName
                // The right icon is hidden for this notify type.
                ViewVisibilityUtils.gone(binding.ivRightIcon)

                binding.btnPlay.text = ResourceUtils.getString(R.string.headline_go)
                val prize = reward.rewardCoin.toString()
                // The template takes the coin amount and the localized common_greedy_box string.
                val win = ResourceUtils.getString(R.string.headline_win, prize, ResourceUtils.getString(com.lanlatix.weparty.R.string.common_greedy_box))
                val winBuilder = SpannableStringBuilder(win)
                // Highlights the first match of the amount; e.g. rewardCoin 1200 found at index 4
                // gives a span from 4 to 8.
                val winStartIndex = win.indexOf(prize)
                SpannableExt.applySpan(winBuilder, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)), winStartIndex, winStartIndex + prize.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.tvDesc.text = winBuilder
                binding.btnPlay.setOnClickListener(GreedyBoxHeadlineClickListener(this))
            }
        }
    }
}
