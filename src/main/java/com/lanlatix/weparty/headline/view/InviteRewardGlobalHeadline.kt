/*
 * Fills a headline banner from an invite-reward global broadcast. bind acts only on the
 * InviteReward URI with a non-null inviteRewardNotify. It sets the background asset, the avatar
 * and the raw name, and builds description text only for the invite-user type. It then colours the
 * coin figure in that text and attaches a play-button listener that receives this view.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import headline.ui.binding.LayoutInviteRewardGlobalHeadlineBinding
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.InviteNotifyType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.notify.GlobalRoomBroadcastNotify
import resource.ResourceUtils

class InviteRewardGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : BaseHeadlineView(context, attrs, defStyleAttr)  {

    /**
     * The layout is attached to this view at inflation, so it is in place before the first bind.
     */
    private val binding: LayoutInviteRewardGlobalHeadlineBinding =
        LayoutInviteRewardGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.InviteReward.uri) {
            val item = notify.inviteRewardNotify ?: return
            binding.apply {
                headBg.setAsset("headline_invite_reward_global.tcmp4", null)
                ivAvatar.setImageUrl(item.rewardUidImgUrl)
                tvName.text = item.rewardUidName
                val coin = item.rewardCoin.toString()
                // item.type is matched against each InviteNotifyType's type. No match yields null,
                // which is not InviteUser, so the text falls back to empty.
                val type = item.type
                // Only invite-user rewards have a headline text
                val content = if (InviteNotifyType.values().firstOrNull{
                        (it.type == type)
                    } == InviteNotifyType.InviteUser) {
                    ResourceUtils.getString(R.string.headline_invite_reward, coin)
                }  else {
                    ""
                }
                val builder = SpannableStringBuilder(content)
                // For any type other than invite-user, content is empty, so indexOf returns -1 and
                // the span range becomes -1 to coin.length - 1, e.g. -1 to 2 for "500".
                val index = content.indexOf(coin)
                // With the invite-user text, if coin "500" is found at index 6, the span covers 6
                // to 9. Only the first occurrence of those digits is coloured.
                builder.setSpanSafely(
                    ForegroundColorSpan(
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)
                    ),
                    index,
                    index + coin.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvDesc.text = builder
                // A new listener is created on each bind and replaces the previous one on btnPlay.
                val goInviteListener = InviteRewardHeadlineClickListener(this@InviteRewardGlobalHeadline)
                btnPlay.setOnClickListener(goInviteListener)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
