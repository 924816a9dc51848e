/*
 * Shows a global banner for a Lucky Fruit win from a lottery reward notify. The binding is
 * inflated into this view at construction. bind fills the avatar, the name and a description whose
 * coin amount is coloured, then wires the play button. Any other URI or a missing reward payload
 * leaves the view unchanged.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import room.notify.GlobalRoomBroadcastNotify
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.LotteryHeadlineBinding
import resource.ResourceUtils

/**
 * 幸运水果全服横幅
 */
class LuckyFruitGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    val binding: LotteryHeadlineBinding = LotteryHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        when(notify.broadcastUri) {
            RoomNotifyType.LuckyFruit.uri -> {
                val dataModel = notify.lotteryRewardNotify ?: return
                binding.apply {
                    headBg.setAsset("headline_lucky_fruit_global.tcmp4", null)
                    ivAvatar.setImageUrl(dataModel.rewardUidImgUrl)
                    tvName.text = dataModel.rewardUidName
                    // For rewardCoin 5000 this is "5000"; if the formatted text were "won 5000",
                    // start is 4 and end is 8.
                    val coinText = dataModel.rewardCoin.toString()
                    val localString = ResourceUtils.getString(R.string.headline_lucky_fruit_win, coinText)
                    val spanBuilder = SpannableStringBuilder(localString)
                    // indexOf takes the first occurrence of the digits in the localised text, or
                    // -1 when they are absent.
                    val start = localString.indexOf(coinText)
                    val end = start + coinText.length
                    spanBuilder.setSpanSafely(
                        ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvDesc.text = spanBuilder
                    // A new listener holding this banner view is created on every bind.
                    btnPlay.setOnClickListener(LuckyFruitClickListener(this@LuckyFruitGlobalHeadline))
                }
            }
        }
    }
}
