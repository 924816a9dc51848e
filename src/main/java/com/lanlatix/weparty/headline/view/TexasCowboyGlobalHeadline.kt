/*
 * Fills the shared national-flag headline layout with a Texas Cowboy lottery win: the winner's
 * avatar and name, a go button, and a description with the coin amount tinted. The only entry
 * point is bind. It returns without changing anything unless the broadcast carries the Texas
 * Cowboy uri and a lottery reward payload. Clicks on the play button go to
 * TexasCowboyClickListener, which is given this view.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.visibility.hide
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import resource.color
import resource.string
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.NationalFlagHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify

/**
 * Notify type: TEXAS_COWBOY_NOTIFY
 *
 */
class TexasCowboyGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE
) : BaseHeadlineView(context, attrs, defStyle) {

    /**
     * Inflated into this view at construction, so every bind rewrites the same child views.
     */
    private val binding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri != RoomNotifyType.TEXAS_COWBOY_NOTIFY.uri) {
            return
        }
        val nationalFlagNotify = notify.lotteryRewardNotify ?: return
        // The background asset and the 0.54 horizontal bias on both the content block and the
        // button are set on every bind, not once at construction.
        binding.headBg.setAsset("headline_texas_cowboy.tcmp4", null)
        binding.clLeftContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = 0.54f
        }
        binding.btnPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = 0.54f
        }

        binding.ivAvatar.setImageUrl(nationalFlagNotify.rewardUidImgUrl)
        binding.tvName.text = nationalFlagNotify.rewardUidName
        binding.ivRightIcon.hide()
        binding.btnPlay.text = R.string.headline_go.string()
        val coin = nationalFlagNotify.rewardCoin.toString()
        // The win string takes the coin amount first and the game name second as format arguments.
        val text = R.string.headline_win.string(coin, com.lanlatix.weparty.R.string.common_texas_cowboy.string())
        binding.tvDesc.text = SpannableStringBuilder(text).also {
            // Only the first place the coin string appears is tinted. For example, a reward of
            // 1200 tints the four characters "1200" where they first occur in the formatted text.
            val start = text.indexOf(coin)
            it.applySpan(ForegroundColorSpan(com.lanlatix.weparty.R.color.color_FFFFEF29.color()), start, start + coin.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // A new listener holding this view is attached on each bind and replaces the previous one.
        binding.btnPlay.setOnClickListener(TexasCowboyClickListener(this))
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
