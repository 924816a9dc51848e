/*
 * Shows a global SlotPro win broadcast as a headline banner. The constructor inflates the SlotPro
 * layout, attaches it and binds it once. `bind` only acts on SlotPro broadcasts that carry a
 * lottery reward payload. It sets the winner's avatar and a name formatted from uid and name, then
 * builds a description with the coin amount highlighted. It wires the play button to a SlotPro
 * click listener, and it sets no background effect itself.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import headline.ui.binding.LayoutSlotProGlobalHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import resource.color as getColor
import resource.getString

class SlotProHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding: LayoutSlotProGlobalHeadlineBinding

    init {
        // attachToRoot is false and the view is added explicitly, so the returned view is the
        // content root that the binding is created from.
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_slot_pro_global_headline, this, false)
        addView(contentView)
        binding = LayoutSlotProGlobalHeadlineBinding.bind(contentView)
    }

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        // Non-SlotPro broadcasts, and those with no reward payload, return without touching the
        // views.
        if (notify.broadcastUri != RoomNotifyType.SlotPro.uri) {
            return
        }
        val lotteryRewardNotify = notify.lotteryRewardNotify ?: return
        binding.ivAvatar.setImageUrl(lotteryRewardNotify.rewardUidImgUrl)
        // The name goes through the shared formatter with the uid, unlike the plain name used by
        // the Slot headline.
        val rewardUidName = UserNameTextView.NameFormatter.formatName(lotteryRewardNotify.rewardUid, lotteryRewardNotify.rewardUidName, false)
        binding.tvName.text = rewardUidName
        val winCoin = lotteryRewardNotify.rewardCoin.toString()
        val tip = R.string.headline_slot_win.getString(winCoin)
        val spannableStr = SpannableStringBuilder(tip)
        // The colour span starts at the first occurrence of the amount in the formatted tip. For
        // example, 1200 highlights the four characters of "1200".
        val start = tip.indexOf(winCoin)
        val end = start + winCoin.length
        SpannableExt.applySpan(spannableStr, ForegroundColorSpan(getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = spannableStr
        // A new listener is set each bind, bound to this view.
        binding.btnPlay.setOnClickListener(SlotProHeadlineClickListener(this))
    }

}
