/*
 * Fills a headline banner from a guard-treasure-success global broadcast. The binding is inflated
 * once, at construction. Each bind call checks the broadcast URI, reads the room box payload, and
 * writes avatars, a gradient name, formatted text and a play-button listener into that layout.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import headline.ui.binding.LayoutGuardTreasureSuccessHeadlineBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import app.ui.visibility.applyVerticalGradient
import room.notify.GlobalRoomBroadcastNotify
import resource.ResourceUtils

class BrileLioSuccessHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : BaseHeadlineView(context, attrs, defStyleAttr)  {

    private val binding: LayoutGuardTreasureSuccessHeadlineBinding =
        LayoutGuardTreasureSuccessHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        // Any other broadcast type leaves the views as the previous bind left them.
        if (notify.broadcastUri == RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY.uri) {
            val item = notify.roomBoxGlobalNotify ?: return
            binding.apply {
                headBg.setAsset("headline_guard_treasure_success_global.tcmp4", null)
                ivAvatar2.setImageUrl(item.extraTag)
                ivAvatar.setImageUrl(item.ownerTag)
                // The colour stops pair with the offsets by index: white at 0.0, blending to the
                // second colour at 1.0.
                tvName.applyVerticalGradient(
                    listOf(
                        ResourceUtils.getColor(R.color.color_FFFFFF),
                        ResourceUtils.getColor(R.color.color_FFFFCC00)
                    ), listOf(0.0f, 1.0f)
                )
                // A null partnerTag becomes an empty string, so the format still gets three
                // arguments.
                tvDesc.text = ResourceUtils.getString(
                    com.lanlatix.weparty.headline.R.string.headline_guard_treasure_success,
                    item.ownerName, item.partnerName, item.partnerTag ?: ""
                )
                // A new listener is built on every bind and replaces the one set before.
                val brileLioClickListener = BrileLioClickListener(this@BrileLioSuccessHeadline)
                btnPlay.setOnClickListener(brileLioClickListener)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
