/*
 * Shows a server-wide Teen Patti win broadcast. bind accepts only TEEN_PATTI_REWARD_NOTIFY
 * notifies that carry a teenPattiRewardNotify payload. It starts the background asset, sets the
 * winner's avatar and name plus a fixed game icon, and writes a win line with the coin amount
 * highlighted. Clicks on the play button go to TeenPattiHeadlineClickListener, which holds this
 * view.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.LotteryHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify
import resource.color as getColor
import resource.getString

/**
 * Teen Patti中奖全服公告
 */
class TeenPattiGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = LotteryHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        // Any other broadcast type, or a missing payload, returns before any view is touched.
        if (notify.broadcastUri != RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY.uri) return
        val teenPattiNotify = notify.teenPattiRewardNotify ?: return
        with(binding) {
            headBg.setAsset("headline_teen_patti_reward_global.tcmp4", null)
            ivAvatar.setImageUrl(teenPattiNotify.rewardUidImgUrl)
            tvName.text = teenPattiNotify.rewardUidName
            ivRightIcon.setImageResource(R.drawable.headline_teen_patti_ic)
            // The coin amount is turned into text once, so the same string is both placed into the
            // message and searched for. For example, 5000 becomes "5000", and its four characters
            // get the yellow span.
            val rewardDes = teenPattiNotify.rewardCoin.toString()
            val descText = R.string.headline_teen_patti_win.getString(rewardDes)
            val spannable = SpannableStringBuilder(descText)
            val index = descText.indexOf(rewardDes)
            spannable.safeSetSpan(
                ForegroundColorSpan(com.lanlatix.weparty.R.color.color_FFFFEF29.getColor()),
                index,
                index + rewardDes.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvDesc.text = spannable
            val listener = TeenPattiHeadlineClickListener(this@TeenPattiGlobalHeadline)
            btnPlay.setOnClickListener(listener)
        }
    }
}
