/*
 * Shows a global banner for a Pyramid Slots reward from a lottery reward notify, inflating a
 * NationalFlagHeadlineBinding into this view at construction. bind acts only for
 * NEW_SLOT_REWARD_NOTIFY with a non-null lotteryRewardNotify. It sets the background asset, the
 * avatar, the formatted name, a description with the coin amount coloured, and the play button
 * listener. Otherwise the view stays as it was.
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
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.NationalFlagHeadlineBinding
import resource.ResourceUtils

/**
 * 金字塔老虎机全服横幅
 */
class NewSlotGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    val binding: NationalFlagHeadlineBinding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        when(notify.broadcastUri) {
            RoomNotifyType.NEW_SLOT_REWARD_NOTIFY.uri -> {
                val dataModel = notify.lotteryRewardNotify ?: return
                binding.apply {
                    headBg.setAsset("headline_new_slot_global.tcmp4", null)
                    ivAvatar.setImageUrl(dataModel.rewardUidImgUrl)
                    tvName.text = UserNameTextView.NameFormatter.formatName(dataModel.rewardUid, dataModel.rewardUidName, false)
                    val coinText = dataModel.rewardCoin.toString()
                    // The coin amount comes first and the localised pyramid slots game name
                    // second, filling the shared headline_win template.
                    val localString = ResourceUtils.getString(R.string.headline_win, coinText, ResourceUtils.getString(com.lanlatix.weparty.R.string.common_pyramid_slots))
                    val spanBuilder = SpannableStringBuilder(localString)
                    // For coinText "300" in a sentence such as "won 300 in ...", start is the
                    // first index of "300" (4 here) and end is start + 3, which is 7.
                    val start = localString.indexOf(coinText)
                    val end = start + coinText.length
                    spanBuilder.setSpanSafely(
                        ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvDesc.text = spanBuilder
                    // The listener receives this banner view and is replaced on each bind.
                    btnPlay.setOnClickListener(NewSlotRewardClickListener(this@NewSlotGlobalHeadline))
                }
            }
        }
    }
}
