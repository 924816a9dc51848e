/*
 * Shows the dragon tiger fight reward headline on the shared national-flag layout. bind returns
 * early unless the uri matches and dragonTigerFightRewardNotify is present. It then sets a bundled
 * background asset, shifts the content and button right, and hides the right icon. It also builds
 * a win message with the coin amount highlighted and routes the button click to
 * headlineOpListener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import headline.ui.binding.NationalFlagHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import resource.color
import resource.str
import app.ui.visibility.hide

class DragonTigerGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val viewBinding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri != RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY.uri) return
        val dragonTigerFightRewardNotify = notify.dragonTigerFightRewardNotify ?: return
        with(viewBinding) {
            headBg.setAsset("headline_dragon_tiger_fight_global.tcmp4", null)
            // Both the content block and the button get the same horizontalBias value 0.54f, so they
            // stay aligned with each other.
            clLeftContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.54f
            }
            btnPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.54f
            }
            ivAvatar.setImageUrl(dragonTigerFightRewardNotify.rewardUidImgUrl)
            tvName.text = dragonTigerFightRewardNotify.rewardUidName
            // This layout is shared with other headlines, so the right icon is hidden here because
            // this type has none.
            ivRightIcon.hide()
            btnPlay.text = R.string.headline_go.str()
            // The coin amount is turned into a string once, so the exact same text is inserted
            // into the message and then searched for to place the highlight.
            val rewardCoin = dragonTigerFightRewardNotify.rewardCoin.toString()
            val rewardText = R.string.headline_win.str(
                rewardCoin, com.lanlatix.weparty.R.string.common_dragon_tiger_fight.str()
            )
            val spannable = SpannableStringBuilder(rewardText).apply {
                // indexOf finds the first match, so a reward of 1200 highlights the first "1200"
                // in the formatted text, spanning 4 chars. If the resource text had the same
                // digits earlier, those would be coloured instead.
                val start = rewardText.indexOf(rewardCoin)
                val color = com.lanlatix.weparty.R.color.color_FFFFEF29.color()
                applySpan(
                    ForegroundColorSpan(color),
                    start,
                    start + rewardCoin.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            tvDesc.text = spannable
            // Taps are throttled with a 200L interval. The click reports
            // DRAGON_TIGER_FIGHT_REWARD_NOTIFY with null data, and does nothing when
            // headlineOpListener is null because of the safe call.
            btnPlay.setThrottledClickListener(200L) {
                headlineOpListener?.onHeadlineRightBtnClick(
                    RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY,
                    null
                )
            }
        }
    }
}
