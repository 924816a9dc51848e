/*
 * Renders a sports lottery reward headline from a UEFA_REWARD_NOTIFY broadcast on the shared
 * national-flag layout. bind picks a background animation from the sport, the reward type and the
 * text direction. It then fills the title, description and button text, tinting the winner's name
 * and the coin amount. Play-button clicks go through a throttled helper to the headline listener,
 * with no extras.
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
import com.lanlatix.frame.util.ScreenUtil
import resource.color
import resource.string
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.LotteryRewardType
import com.lanlatix.weparty.module.room.data.LuckySportsType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.NationalFlagHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify

class UefaGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    /**
     * Inflated once into this view; each bind rewrites its child views.
     */
    private val binding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        val nationalFlagNotify = notify.lotteryRewardNotify
        // A missing reward payload or a different broadcast uri leaves the view untouched. Both
        // checks return, so their order does not change the result.
        nationalFlagNotify ?: return
        if (notify.broadcastUri != RoomNotifyType.UEFA_REWARD_NOTIFY.uri) {
            return
        }

        // Cricket broadcasts use the ipl asset family; every other sport uses uefa.
        val isIpl = nationalFlagNotify.luckySportsType == LuckySportsType.CRICKET.type
        val mainStr = if (isIpl) "ipl" else "uefa"
        // COMMON rewards add the _without suffix and LUCKY_BONUS uses the bare family name. Any
        // other reward type falls back to uefa_without, whatever the sport.
        val rewardType = when (nationalFlagNotify.rewardType) {
            LotteryRewardType.COMMON.type -> "${mainStr}_without"
            LotteryRewardType.LUCKY_BONUS.type -> mainStr
            else -> "uefa_without"
        }

        // Example: a cricket LUCKY_BONUS win in a right-to-left language gives
        // headline_ipl_glod_rtl, loaded as headline_ipl_glod_rtl.tcmp4. A non-cricket COMMON win
        // in a left-to-right language gives headline_uefa_without_glod.
        val resName = buildString {
            append("headline_")
            append(rewardType)
            append("_glod")

            if (ScreenUtil.isRtlLanguage()) {
                append("_rtl")
            }
        }
        binding.headBg.setAsset("$resName.tcmp4", null)

        binding.clLeftContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = 0.54f
        }
        binding.btnPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = 0.54f
        }

        // The avatar comes from getRewardUidDisplayUrl, not from the rewardUidImgUrl field that
        // the Texas Cowboy headline reads.
        binding.ivAvatar.setImageUrl(nationalFlagNotify.getRewardUidDisplayUrl())
        // This compares rewardType against the LotteryRewardType lucky bonus value. The tips text
        // below makes the same comparison, so title and tips always pick the
        // same branch.
        val title = (if (nationalFlagNotify.rewardType == LotteryRewardType.LUCKY_BONUS.type) {
            R.string.headline_uefa_luck_bonus_title
        } else {
            R.string.headline_uefa_coins_title
        }).string()
        binding.tvName.text = title
        // tvName holds a title here, and its text colour is set to white on every bind.
        binding.tvName.setTextColor(com.lanlatix.weparty.R.color.white.color())
        binding.ivRightIcon.hide()
        binding.btnPlay.text = R.string.headline_go.string()
        val coin = nationalFlagNotify.rewardCoin.toString()
        // Both tip strings take the winner's name first and the coin amount second as format
        // arguments.
        val text = if (nationalFlagNotify.rewardType == LotteryRewardType.LUCKY_BONUS.type) {
            R.string.headline_uefa_luck_bonus_tips.string(nationalFlagNotify.rewardUidName, coin)
        } else {
            R.string.headline_uefa_coins_tips.string(nationalFlagNotify.rewardUidName, coin)
        }
        binding.tvDesc.text = SpannableStringBuilder(text).also {
            // Each span covers the first place its string appears in the formatted text: the name
            // is tinted first, then the coin amount.
            var start = text.indexOf(nationalFlagNotify.rewardUidName)
            it.applySpan(ForegroundColorSpan(com.lanlatix.weparty.R.color.color_FFFFEF29.color()), start, start + nationalFlagNotify.rewardUidName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = text.indexOf(coin)
            it.applySpan(ForegroundColorSpan(com.lanlatix.weparty.R.color.color_FFFFEF29.color()), start, start + coin.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Uses the throttled click helper with a 200L interval instead of a separate listener
        // class. The click is reported as a UEFA_REWARD_NOTIFY right-button click.
        binding.btnPlay.setThrottledClickListener(200L) {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.UEFA_REWARD_NOTIFY, null)
        }
    }
}
