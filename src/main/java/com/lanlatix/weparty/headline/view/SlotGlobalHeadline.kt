/*
 * Shows a global slot win broadcast as a headline banner. The binding is inflated into this view
 * at construction. `bind` only acts on Slot broadcasts that carry a lottery reward payload. It
 * plays the bundled slot background asset, shows the winner's avatar and raw name, and builds a
 * description with the coin amount highlighted. Finally it wires the play button to a slot click
 * listener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import headline.ui.binding.LotteryHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import resource.color as getColor
import resource.getString

class SlotGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding: LotteryHeadlineBinding = LotteryHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri != RoomNotifyType.Slot.uri) {
            return
        }
        val lotteryRewardNotify = notify.lotteryRewardNotify ?: return
        // The background is a fixed local asset, set again on every matching bind.
        binding.headBg.setAsset("headline_slot_global.tcmp4", null)
        binding.ivAvatar.setImageUrl(lotteryRewardNotify.rewardUidImgUrl)
        binding.tvName.text = lotteryRewardNotify.rewardUidName
        val winCoin = lotteryRewardNotify.rewardCoin.toString()
        val tip = R.string.headline_slot_win.getString(winCoin)
        val spannableStr = SpannableStringBuilder(tip)
        // The span is placed where the amount's text first appears in the formatted string. For
        // example, rewardCoin 5000 gives "5000", and the colour covers the 4 characters starting
        // at that index.
        val start = tip.indexOf(winCoin)
        val end = start + winCoin.length
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range would take the colour,
        // but text appended at its end would not.
        SpannableExt.applySpan(spannableStr, ForegroundColorSpan(getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = spannableStr
        // A new listener is set on each bind, bound to this headline view.
        binding.btnPlay.setOnClickListener(SlotHeadlineClickListener(this))
    }

}
