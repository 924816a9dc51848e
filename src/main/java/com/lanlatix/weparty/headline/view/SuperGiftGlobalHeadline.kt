/*
 * Shows a server-wide super gift reward broadcast in a headline view. bind accepts a notify only
 * if its uri matches SuperGift and it carries a superGiftRewardNotify. It then fills in the
 * avatar, name and gift icon, writes a description with the gift name highlighted, and starts the
 * background asset. Clicks on the play button go to SuperGiftHeadlineClickListener, which holds
 * this view.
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
import headline.ui.binding.NationalFlagHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify
import resource.color as getColor
import resource.getString

/**
 * 超级礼物中奖全服公告
 */
class SuperGiftGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        // Any other broadcast type, or a missing payload, returns before any view is touched, so
        // the view keeps whatever an earlier bind set.
        if (notify.broadcastUri != RoomNotifyType.SuperGift.uri) return
        val superGiftNotify = notify.superGiftRewardNotify ?: return
        with(binding) {
            ivAvatar.setImageUrl(superGiftNotify.userAvatarUrl)
            tvName.text = superGiftNotify.userName
            val descText = R.string.headline_super_gift_reward.getString(superGiftNotify.goodsName)
            val spannable = SpannableStringBuilder(descText)
            // Finds the gift name inside the formatted string so that only that substring gets the
            // yellow colour span; for example, a name of length 5 found at index 10 colours
            // characters 10 to 14.
            val index = descText.indexOf(superGiftNotify.goodsName)
            spannable.safeSetSpan(
                ForegroundColorSpan(com.lanlatix.weparty.R.color.color_FFFFEF29.getColor()),
                index,
                index + superGiftNotify.goodsName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvDesc.text = spannable
            ivRightIcon.setImageUrl(superGiftNotify.goodsIconUrl)
            val playText = R.string.headline_play.getString()
            btnPlay.text = playText
            btnPlay.setOnClickListener(SuperGiftHeadlineClickListener(this@SuperGiftGlobalHeadline))
            headBg.setAsset("headline_super_gift_global.tcmp4", null)
        }
    }
}
