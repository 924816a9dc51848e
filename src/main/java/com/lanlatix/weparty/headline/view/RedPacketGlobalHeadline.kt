/*
 * Shows a red-packet global broadcast in the shared national-flag headline layout. bind accepts
 * only SendRedPacket broadcasts that carry a red-packet queue payload. It plays the background
 * asset and shows the first packet's sender avatar and name, along with fixed description text and
 * icon. It then styles the open button and hands its taps to a RedPacketHeadlineClickListener
 * built from the payload and this view.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import headline.ui.binding.NationalFlagHeadlineBinding
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.notify.GlobalRoomBroadcastNotify
import resource.ResourceUtils as StringResources

class RedPacketGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val headlineBinding: NationalFlagHeadlineBinding

    init {
        headlineBinding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        // Any other URI, or a missing payload, returns early and leaves the views as they were.
        if (notify.broadcastUri != RoomNotifyType.SendRedPacket.uri) return
        val redPacketNotify = notify.roomRedPacketQueueNotify ?: return
        headlineBinding.headBg.setAsset("headline_red_packet_global.tcmp4", null)
        // Only one packet's sender is shown; an empty list makes getOrNull return null, so the
        // avatar and name are left unset.
        redPacketNotify.redPackets.getOrNull(DEFAULT_INDEX)?.let { redPacketInfo ->
            headlineBinding.ivAvatar.setImageUrl(redPacketInfo.senderAvatar)
            headlineBinding.tvName.setUser(redPacketInfo.sender)
        }
        headlineBinding.tvDesc.text = StringResources.getString(com.lanlatix.weparty.headline.R.string.headline_send_lucky_bag)
        headlineBinding.ivRightIcon.setActualImageResource(com.lanlatix.weparty.headline.R.drawable.headline_red_packet_ic)
        val drawableRes = com.lanlatix.weparty.headline.R.drawable.headline_open_btn_bg
        headlineBinding.btnPlay.setBackgroundResource(drawableRes)
        headlineBinding.btnPlay.text = StringResources.getString(com.lanlatix.weparty.headline.R.string.headline_open)
        headlineBinding.btnPlay.setTextColor(StringResources.getColor(com.lanlatix.weparty.R.color.color_FFFF1C3D))
        headlineBinding.btnPlay.setOnClickListener(RedPacketHeadlineClickListener(redPacketNotify, this))
    }

    companion object {
        /**
         * Position in redPackets of the packet whose sender fills the avatar and name.
         */
        const val DEFAULT_INDEX = 0
    }
}
