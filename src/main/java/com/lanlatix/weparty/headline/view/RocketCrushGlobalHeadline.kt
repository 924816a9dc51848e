/*
 * Renders a rocket-crush win as a global headline. bind checks the broadcast URI and the lottery
 * reward payload before touching any view. It then shows the winner's avatar, a formatted nickname
 * and a win sentence in which only the coin amount is recolored. Finally it connects the play
 * button to a RocketCrushClickListener that holds this view.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import headline.ui.binding.LayoutRocketCrushGlobalHeadlineBinding
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.notify.GlobalRoomBroadcastNotify
import resource.ResourceUtils as StringResources

class RocketCrushGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val headlineBinding: LayoutRocketCrushGlobalHeadlineBinding

    init {
        // Inflating with attachToParent true adds the inflated layout as a child of this view.
        headlineBinding = LayoutRocketCrushGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        // A non-matching broadcast or a null reward payload returns before anything is drawn.
        if (notify.broadcastUri != RoomNotifyType.ROCKET_CRUSH_NOTIFY.uri) return
        val rocketCrushNotify = notify.lotteryRewardNotify ?: return
        headlineBinding.effectBg.setAsset("headline_rocket_crush_global.tcmp4", null)
        headlineBinding.ivAvatar.setImageUrl(rocketCrushNotify.rewardUidImgUrl)
        headlineBinding.tvNickname.text = UserNameTextView.NameFormatter.formatName(rocketCrushNotify.rewardUid, rocketCrushNotify.rewardUidName, false)
        val coinStr = rocketCrushNotify.rewardCoin.toString()
        val rewardText = StringResources.getString(com.lanlatix.weparty.headline.R.string.headline_win, coinStr, StringResources.getString(com.lanlatix.weparty.R.string.common_rocket_crush))
        val sb = SpannableStringBuilder(rewardText)
        // Finds the coin digits inside the formatted sentence. For example, a rewardCoin of 1200
        // gives coinStr "1200", and the span then runs from start to start + 4, coloring just
        // those characters.
        val start = rewardText.indexOf(coinStr)
        sb.applySpan(
            ForegroundColorSpan(StringResources.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)),
            start,
            start + coinStr.length,
            17
        )
        headlineBinding.tvDesc.text = sb
        headlineBinding.btnPlay.setOnClickListener(RocketCrushClickListener(this))
    }
}
