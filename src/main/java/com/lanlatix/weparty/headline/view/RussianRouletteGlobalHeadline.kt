/*
 * Renders a Russian-roulette win in the shared national-flag headline layout. bind filters by
 * broadcast URI and the lottery reward payload, shifts the left content and play button with a
 * horizontal bias, and hides the right icon. It shows the winner's avatar, name and a win sentence
 * with the coin amount recolored. The play button forwards taps through a
 * RussianRouletteClickListener that holds this view.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import headline.ui.binding.NationalFlagHeadlineBinding
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.notify.GlobalRoomBroadcastNotify
import resource.ResourceUtils as StringResources
import app.ui.visibility.hide

class RussianRouletteGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val headlineBinding: NationalFlagHeadlineBinding

    init {
        headlineBinding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri != RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY.uri) return
        val russianRouletteNotify = notify.lotteryRewardNotify ?: return
        headlineBinding.headBg.setAsset("headline_russian_roulette.tcmp4", null)
        // In ConstraintLayout a horizontal bias of 0.5 centers a view between its constraints, so
        // 0.54 moves it slightly toward the end side. The params are assigned back so the new bias
        // takes effect.
        val leftParams = headlineBinding.clLeftContent.layoutParams as ConstraintLayout.LayoutParams
        leftParams.horizontalBias = 0.54f
        headlineBinding.clLeftContent.layoutParams = leftParams
        val playBtnParams = headlineBinding.btnPlay.layoutParams as ConstraintLayout.LayoutParams
        playBtnParams.horizontalBias = 0.54f
        headlineBinding.btnPlay.layoutParams = playBtnParams
        headlineBinding.ivAvatar.setImageUrl(russianRouletteNotify.rewardUidImgUrl)
        // The name is set as plain text, without the NameFormatter used by the rocket-crush
        // headline.
        headlineBinding.tvName.text = russianRouletteNotify.rewardUidName
        headlineBinding.ivRightIcon.hide()
        headlineBinding.btnPlay.text = StringResources.getString(com.lanlatix.weparty.headline.R.string.headline_go)
        val coinStr = russianRouletteNotify.rewardCoin.toString()
        val rewardText = StringResources.getString(com.lanlatix.weparty.headline.R.string.headline_win, coinStr, StringResources.getString(com.lanlatix.weparty.R.string.common_russian_roulette))
        val sb = SpannableStringBuilder(rewardText)
        // For example, a rewardCoin of 350 gives coinStr "350" and a three-character colored span
        // starting at its first occurrence in the sentence.
        val start = rewardText.indexOf(coinStr)
        sb.applySpan(
            ForegroundColorSpan(StringResources.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)),
            start, start + coinStr.length, 17
        )
        headlineBinding.tvDesc.text = sb
        headlineBinding.btnPlay.setOnClickListener(RussianRouletteClickListener(this))
    }
}
