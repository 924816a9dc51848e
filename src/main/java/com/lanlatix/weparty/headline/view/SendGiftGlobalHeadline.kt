/*
 * Shows a global send-gift broadcast as a headline banner. The constructor inflates and attaches
 * the layout and gives the "x" mark and gift count a two-colour vertical gradient. Each `bind`
 * call first checks that the broadcast is a SendGift notify with a payload. It then fills in the
 * sender and picks the background video from the sender's SVIP level and badge privilege. It shows
 * either one receiver or the first two plus a total, sets the icon and the total count, and points
 * the go button at a listener that holds this notify.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import headline.ui.binding.LayoutSendGiftGlobalHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify
import com.lanlatix.frame.effect.view.load
import com.lanlatix.frame.util.StringUtils2
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.VIPLevel
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import app.room.headline.HeadlineGiftVideoPaths
import resource.color as getColor
import resource.getString
import app.ui.visibility.gone
import app.ui.visibility.visible

class SendGiftGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Assigned once in `init` from the attached content view, so it is ready before any `bind`
     * call.
     */
    private val binding: LayoutSendGiftGlobalHeadlineBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // content root that the binding is created from.
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_send_gift_global_headline, this, false)
        addView(contentView)
        binding = LayoutSendGiftGlobalHeadlineBinding.bind(contentView)
        binding.apply{
            // Both gradients use the same two colours, spread from the top (0) to the bottom (1)
            // of the text.
            tvX.setVerticalLinearGradient(
                listOf(
                    getColor(com.lanlatix.weparty.R.color.color_FFFFFBD9),
                    getColor(com.lanlatix.weparty.R.color.color_FFFFDFA8)
                ),
                listOf(0f, 1f)
            )
            tvGiftCount.setVerticalLinearGradient(
                listOf(
                    getColor(com.lanlatix.weparty.R.color.color_FFFFFBD9),
                    getColor(com.lanlatix.weparty.R.color.color_FFFFDFA8)
                ),
                listOf(0f, 1f)
            )
        }

    }

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        // Other broadcast types return silently and leave every view as it was.
        if (notify.broadcastUri != RoomNotifyType.SendGift.uri) {
            return
        }
        val sendGiftNotify = notify.giftSendNotify ?: return
        val userMap = sendGiftNotify.notifyUserInfo
        val senderInfo = userMap[sendGiftNotify.sender]
        if (senderInfo != null) {
            binding.ivSenderAvatar.setImageUrl(senderInfo.url)
            binding.tvSenderName.setUser(senderInfo)
        }
        // A sender missing from the user map counts as level 0.
        val level = senderInfo?.sVipLevel ?: 0
        //达到全服送礼边框所需的SVIP等级且拥有该特权时，使用专属背景动效
        val badge = LevelModule.getLevelBadge(level)
        val hasGlobalFrame = badge?.isGlobalSendGiftFrame() ?: false
        val config = LevelModule.getLevelInfo()
        // The threshold comes from the level config, or VIPLevel.FIVE when there is no config. For
        // example, a level 6 sender whose badge grants the global frame gets the exclusive video.
        // A level 6 sender without that privilege gets the default global video.
        if (level >= (config?.globalSendGiftFrame ?: VIPLevel.FIVE.level) && hasGlobalFrame) {
            // An empty or missing old dynamic URL falls back to the fixed SVIP video. Otherwise
            // the new URL is preferred and the old one is used when the new one is null.
            if (badge?.getGlobalSendGiftFrameDynamicUrl().isNullOrEmpty()) {
                binding.effectBg.load(HeadlineGiftVideoPaths.SVIP_VIDEO_URL)
            } else {
                binding.effectBg.load(badge?.getGlobalSendGiftFrameDynamicNewUrl() ?: badge?.getGlobalSendGiftFrameDynamicUrl().orEmpty())
            }
        } else {
            binding.effectBg.load(HeadlineGiftVideoPaths.GLOBAL_NEW_VIDEO_URL)
        }
        // With several receivers, only the first two are named and the total is passed to the
        // string. For example, 3 receivers give "A, B" plus 3.
        if (sendGiftNotify.receivers.size > 1) {
            // A receiver missing from the map yields uid 0 and an empty name before formatting and
            // truncation to 8.
            val receiverUid0 = userMap[sendGiftNotify.receivers[0]]?.uid ?: 0L
            val receiverName0 = userMap[sendGiftNotify.receivers[0]]?.name.orEmpty()
            val nameInfo0 = UserNameTextView.NameFormatter.formatName(receiverUid0, receiverName0, false)
            val newReceiverName0 = StringUtils2.truncate(8, nameInfo0)
            val receiverUid1 = userMap[sendGiftNotify.receivers[1]]?.uid ?: 0L
            val receiverName1 = userMap[sendGiftNotify.receivers[1]]?.name.orEmpty()
            val nameInfo1 = UserNameTextView.NameFormatter.formatName(receiverUid1, receiverName1, false)
            val newReceiverName1 = StringUtils2.truncate(8, nameInfo1)
            val receiverTxt = R.string.headline_send_gift_multi.getString(newReceiverName0, newReceiverName1, sendGiftNotify.receivers.size)
            binding.tvReceiverName.gone()
            binding.tvMultiReceiverName.visible()
            binding.tvMultiReceiverName.text = receiverTxt
        } else {
            binding.tvReceiverName.visible()
            binding.tvMultiReceiverName.gone()
            userMap[sendGiftNotify.receivers.getOrNull(0)]?.let {
                binding.tvReceiverName.setUser(it)
            }
        }
        binding.ivGift.setImageUrl(sendGiftNotify.giftIconUrl)
        // The shown count is per-receiver count times receiver count. For example, 10 gifts to 3
        // receivers shows 30, and an empty receiver list shows 0.
        val giftCount = sendGiftNotify.giftCount * sendGiftNotify.receivers.size
        binding.tvGiftCount.text = giftCount.toString()
        // A new listener is set on every bind, so the button always acts on the most recently
        // bound notify.
        binding.btnGo.setOnClickListener(SendGiftHeadlineClickListener(sendGiftNotify, this))

    }

}
