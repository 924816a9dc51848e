/*
 * Builds a global headline banner for a gift sent from a backpack. The view inflates its own
 * layout and gives two text views a two-colour vertical gradient. It then fills itself from a
 * global room broadcast. bind acts only on the SendBackPack uri when a goodsSendNotify is present.
 * It shows the sender, then picks a background effect from the sender's svip badge. Next it shows
 * either one receiver or a summary of several, followed by the gift image and the total count.
 * Last, it attaches a click listener that holds both the notify and this view.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.headline.HeadlineGiftVideoPaths
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.effect.view.load
import com.lanlatix.frame.util.StringUtils2
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.VIPLevel
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import resource.ResourceUtils
import headline.ui.binding.LayoutSendBackpackGlobalHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify

class SendBackPackGlobalHeadLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr){

    companion object {
        const val TYPE = 0
    }
    val binding : LayoutSendBackpackGlobalHeadlineBinding

    init {
        // Inflating with attachToRoot false returns the layout's own root view, which addView
        // attaches and the binding then wraps.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_send_backpack_global_headline, this, false)
        addView(root)
        binding = LayoutSendBackpackGlobalHeadlineBinding.bind(root).also {
            // Stops 0f and 1f put the first colour at one end of the vertical span and the second
            // at the other.
            it.tvX.setVerticalLinearGradient(
                listOf(
                    ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFFBD9),
                    ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFDFA8)
                ),
                listOf(0f,1f)
            )
            it.tvGiftCount.setVerticalLinearGradient(
                listOf(
                    ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFFBD9),
                    ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFDFA8)
                ),
                listOf(0f,1f)
            )
        }

    }

    /**
     * A broadcast with another uri, or with a null goodsSendNotify, leaves every view showing what
     * an earlier bind set.
     */
    override fun bind(data: GlobalRoomBroadcastNotify) {
        if (data.broadcastUri == RoomNotifyType.SendBackPack.uri) {
            val notify = data.goodsSendNotify
            if (notify != null) {
                val notifyUserInfo = notify.notifyUserInfo
                val senderInfo = notifyUserInfo[notify.sender]
                // If the sender id is missing from notifyUserInfo, the avatar and name are not
                // reset and keep their earlier content.
                if (senderInfo != null) {
                    binding.ivSenderAvatar.setImageUrl(senderInfo.url)
                    binding.tvSenderName.setUser(senderInfo)
                }

                // A missing sender or a null level counts as level 0.
                val svipLevel = senderInfo?.sVipLevel ?: 0
                val svipLevelBadge = LevelModule.getLevelBadge(svipLevel)
                val isFrame = svipLevelBadge?.isGlobalSendGiftFrame() ?: false
                // svip5 才有框框
                if (svipLevel >= VIPLevel.FIVE.level && isFrame) {
                    val giftSvipFrameUrl = svipLevelBadge?.getGlobalSendGiftFrameDynamicUrl()
                    // A null or empty dynamic url falls back to the SVIP video. Otherwise the new
                    // url is used, and the older url only when the new one is null.
                    if (giftSvipFrameUrl.isNullOrEmpty()) {
                        binding.effectBg.load(HeadlineGiftVideoPaths.SVIP_VIDEO_URL)
                    } else {
                        binding.effectBg.load(svipLevelBadge?.getGlobalSendGiftFrameDynamicNewUrl() ?: giftSvipFrameUrl)
                    }
                } else {
                    binding.effectBg.load(HeadlineGiftVideoPaths.GLOBAL_NEW_VIDEO_URL)
                }
                // With two or more receivers, only the first two are named. For example, five
                // receivers show two names truncated to 8 characters and the count 5.
                if (notify.receivers.size > 1) {
                    // A receiver with no user info is formatted with uid 0 and an empty name.
                    val firstReceiverName = StringUtils2.truncate(8, UserNameTextView.NameFormatter.formatName(notifyUserInfo[notify.receivers[0]]?.uid ?: 0L, notifyUserInfo[notify.receivers[0]]?.name?:"", false))
                    val secondReceiverName = StringUtils2.truncate(8, UserNameTextView.NameFormatter.formatName(notifyUserInfo[notify.receivers[1]]?.uid ?: 0L, notifyUserInfo[notify.receivers[1]]?.name?:"", false))
                    val text = ResourceUtils.getString(R.string.headline_send_gift_multi, firstReceiverName, secondReceiverName, notify.receivers.size)
                    binding.tvReceiverName.hide()
                    binding.tvMultiReceiverName.show()
                    binding.tvMultiReceiverName.text = text
                } else {
                    binding.tvReceiverName.show()
                    binding.tvMultiReceiverName.hide()
                    // With zero receivers, getOrNull yields null. The single-name view is shown
                    // but keeps its earlier text.
                    val receiverInfo = notify.receivers.getOrNull(0)?.let { notifyUserInfo[it] }
                    if (receiverInfo != null) {
                        binding.tvReceiverName.setUser(receiverInfo)
                    }
                }

                binding.ivGift.setImageUrl(notify.previewUrl)
                // The total is the per-receiver count times the number of receivers. For example,
                // 3 each to 4 receivers shows 12, and zero receivers shows 0.
                binding.tvGiftCount.text = (notify.giftCount * notify.receivers.size).toString()
                // Each bind sets a new listener that replaces the old one, so a click acts on the
                // latest notify.
                val clickListener = SendBackPackClickListener(notify, this)
                binding.btnGo.setOnClickListener(clickListener)
            }
        }
    }
}
