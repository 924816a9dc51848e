/*
 * Binds a chat row announcing that a red packet was grabbed. When the content is a
 * GrabRedPacketMsgContent, onBindViewHolder fills the grabber's avatar, official badge, level and
 * VIP banner. Without grabber info it falls back to a default avatar, level 0 and VIP level 0. It
 * then builds a sentence naming the sender, with an EmotionResultAvatarSpan over the name. The
 * avatar click handler is set on every bind and reports grabUid, or failing that the message's
 * sendUid, to the UserCardListener.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.StringUtils2
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import room.usercard.UserCardListener
import databinding.ItemGrabRedPacketResultBinding
import icon.ActivityIconMapper
import app.chat.message.GrabRedPacketMsgContent
import app.chat.message.Message2
import resource.ResourceUtils as StringResources

class GrabRedPacketResultViewBinder(
    val l: UserCardListener,
    memberInfoLister: RoomMemberDataListener,
) : ItemViewBinder<Message2, GrabRedPacketResultViewBinder.GrabRedPacketResultViewHolder>() {
    inner class GrabRedPacketResultViewHolder(binding: ItemGrabRedPacketResultBinding) :
        BindingViewHolder<ItemGrabRedPacketResultBinding>(binding) {

    }

    override fun onBindViewHolder(holder: GrabRedPacketResultViewHolder, item: Message2) {
        val content = item.content as? GrabRedPacketMsgContent
        if (content != null) {
            with(holder.binding) {
                val userInfo = content.graberUserInfo?.userInfo
                with(memberInfoView.binding) {
                    if (userInfo == null) {
                        avatarView.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
                        badgeImage.isVisible = false
                        levelView.updateLevel(0)
                    } else {
                        avatarView.setImageUrl(userInfo.url)
                        badgeImage.isVisible = userInfo.isOfficial()
                        levelView.updateLevel(userInfo.level)
                    }
                    // Runs for both branches, so the banner is reset to VIP level 0 when info is
                    // missing rather than keeping a previous row's icon.
                    ActivityIconMapper.loadIcon(userInfo?.vipLevel ?: 0, bannerImage)
                }
                // Needed for any clickable span in the text to receive taps.
                tvGrabRedPacket.movementMethod = LinkMovementMethod.getInstance()
                val user = content.senderUserInfo?.userInfo
                val userName = user?.name
                if (userName != null) {
                    // The name is truncated with limit 6 before formatting, and the same truncated
                    // string is searched for afterwards, so the span covers exactly what was
                    // inserted.
                    val name = StringUtils2.truncate(6, userName)
                    val resultText = StringResources.getString(R.string.room_grab_red_packet, name)
                    val spannableString = SpannableStringBuilder(resultText)
                    // indexOf returns the first occurrence; -1 means the name is not in the
                    // formatted text, and the sentence stays plain.
                    val start = resultText.indexOf(name)
                    if (start >= 0) {
                        // The span runs from start to start plus the name length, e.g. a
                        // three-letter name found at index 4 covers 4 until 7.
                        SpannableExt.applySpan(
                            spannableString,
                            EmotionResultAvatarSpan(
                                this@GrabRedPacketResultViewBinder,
                                content,
                                com.lanlatix.weparty.R.color.color_FFFFD57C
                            ),
                            start,
                            start + name.length,
                            33
                        )
                    }
                    // When the sender has no name the nickname text is cleared, so no earlier
                    // sentence remains on the row.
                    tvGrabRedPacket.text = spannableString
                } else {
                    tvGrabRedPacket.text = ""
                }
            }
        }
        // Assigned outside the content check so the click target is refreshed on every bind.
        // sendUid is used whenever content?.grabUid yields null, including when the content is not
        // a GrabRedPacketMsgContent.
        holder.binding.memberInfoView.avatarClick = {
            l.onAvatarClick(content?.grabUid ?: item.sendUid)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GrabRedPacketResultViewHolder {
        val binding = ItemGrabRedPacketResultBinding.inflate(inflater, parent, false)
        return GrabRedPacketResultViewHolder(binding)
    }

}
