/*
 * Fills a headline banner from a Greedy Pro lottery-reward broadcast. bind ignores other broadcast
 * URIs and a missing lotteryRewardNotify. Otherwise it sets the background asset, the winner
 * avatar and name, a description with its coin figure recoloured, the right-side icon, and a
 * play-button listener that receives this view.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import headline.ui.binding.LotteryHeadlineBinding
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.notify.GlobalRoomBroadcastNotify
import resource.ResourceUtils

class GreedyProGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : BaseHeadlineView(context, attrs, defStyleAttr)  {

    private val binding: LotteryHeadlineBinding = LotteryHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.GREEDY_PRO_NOTIFY.uri) {
            val item = notify.lotteryRewardNotify ?: return
            binding.apply {
                headBg.setAsset("headline_greedy_pro_bg.tcmp4", null)
                ivAvatar.setImageUrl(item.rewardUidImgUrl)
                tvName.text = UserNameTextView.NameFormatter.formatName(item.rewardUid, item.rewardUidName, false)
                // The same string is both a format argument and the search key, so the highlight
                // targets exactly the inserted digits, e.g. rewardCoin 1200 gives "1200".
                val coin = item.rewardCoin.toString()
                val gameName = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_greedy_pro)
                val content = SpannableStringBuilder(
                    ResourceUtils.getString(R.string.headline_win, coin, gameName)
                )
                // Highlight the won coin amount inside the headline text
                val wInt = content.indexOf(coin)
                // Worked case: if "1200" starts at index 8, the span covers 8 to 12. indexOf takes
                // the first match, so identical digits earlier in the template text would be
                // coloured instead, and it returns -1 if the digits are absent.
                // INCLUSIVE_EXCLUSIVE makes text inserted at the span start take the colour, but
                // not text inserted at its end.
                content.setSpanSafely(
                    ForegroundColorSpan(
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)
                    ),
                    wInt,
                    wInt + coin.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvDesc.text = content
                ivRightIcon.setImageResource(R.drawable.headline_greedy_pro_ic)
                // This listener is built fresh on each bind and replaces any earlier listener on
                // btnPlay.
                val greedyProClickListener = GreedyProClickListener(this@GreedyProGlobalHeadline)
                btnPlay.setOnClickListener(greedyProClickListener)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
