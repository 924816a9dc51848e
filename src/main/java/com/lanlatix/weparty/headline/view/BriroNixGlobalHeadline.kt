/*
 * Renders a global broadcast headline for the BriroNix notify type. bind reads the gift-send
 * payload from a GlobalRoomBroadcastNotify and fills a NationalFlagHeadlineBinding with a
 * background animation, the rewarded user's avatar and name, a description with the help count
 * highlighted, and a go button. Views change only when the URI matches and the payload is present.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.NationalFlagHeadlineBinding
import resource.ResourceUtils
import room.notify.GlobalRoomBroadcastNotify

class BriroNixGlobalHeadline @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : BaseHeadlineView(context, attributeSet, defStyle) {

    val binding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(data: GlobalRoomBroadcastNotify) {
        // Any other URI leaves the views untouched.
        when (data.broadcastUri) {
            RoomNotifyType.BriroNix.uri -> {
                // A missing payload also returns early, so the views keep whatever they showed
                // before.
                val briroNixGlobalNotify = data.ramadanGiftSendNotify ?: return
                binding.headBg.setAsset("headline_gift_wish_global.tcmp4", null)
                binding.ivAvatar.setImageUrl(briroNixGlobalNotify.rewardUidImgUrl)
                binding.tvName.text = briroNixGlobalNotify.rewardUidName
                val helpNum = briroNixGlobalNotify.helpNum.toString()
                val desc = ResourceUtils.getString(R.string.headline_gift_wish_reward, helpNum)
                val builder = SpannableStringBuilder(desc)
                // Colours the first occurrence of the number; e.g. helpNum 25 found at index 9
                // gives a span from 9 to 11.
                val descStartIndex = desc.indexOf(helpNum)
                // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the
                // colour, but text inserted at its end does not.
                SpannableExt.applySpan(builder, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)), descStartIndex, descStartIndex + helpNum.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.tvDesc.text = builder

                binding.ivRightIcon.setActualImageResource(R.drawable.headline_gift_wish_ic)
                val drawable = R.drawable.headline_gift_wish_go_btn_bg

                binding.btnPlay.setBackgroundResource(drawable)
                binding.btnPlay.text = ResourceUtils.getString(R.string.headline_go)
                binding.btnPlay.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF0D5B57))
                binding.btnPlay.setOnClickListener(BriroNixHeadlineClickListener(this))
            }
        }
    }
}
