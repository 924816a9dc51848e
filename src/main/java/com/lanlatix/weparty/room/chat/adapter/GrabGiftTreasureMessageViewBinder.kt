/*
 * Binds chat rows that say a user grabbed a gift treasure. The row shows the grabber, with marks
 * and medals, in the member info view. Its text line has an inline reward image and, when someone
 * else grabbed, a tappable @name of the sender. The holder's message field is the shared state:
 * async lookups and click handlers check it, so a recycled row ignores results meant for an older
 * message.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.GrabGiftTreasureMsgContent
import app.chat.message.Message2
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.subListSafe
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.ext.TextFormatUtils as StringUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.RoomRoleListener
import room.usercard.UserCardListener
import app.ui.binding3.GrabGiftTreasureBinding
import textspan.DraweeImageSpan
import resource.ResourceUtils

/**
 * The host supplies all four listeners; the holder also uses l for the long-press popup and for
 * avatar taps.
 */
class GrabGiftTreasureMessageViewBinder(
    val l: UserCardListener,
    val memberInfoLister: RoomMemberDataListener,
    val memberRoomRoleLister: RoomRoleListener,
    val medalListener: RoomMemberMarkListener,
) : ItemViewBinder<Message2, GrabGiftTreasureMessageViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(GrabGiftTreasureBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: Message2
    ) {
        // This is set before any lookup starts, so the identity checks in the callbacks compare
        // against the current message.
        holder.message = item
        // Messages with another content type leave the row's views as they are.
        val msgContent = item.content as? GrabGiftTreasureMsgContent
        msgContent?.let { msg ->
            val sendUid = msg.senderUserInfo?.userInfo?.uid ?: 0L
            val reward = msg.record
            val grabber = msg.graberUserInfo
            val grabberInfo = grabber?.userInfo
            // Without grabber info, the grabber's member info is fetched asynchronously and bound
            // when the callback fires.
            if (grabberInfo == null) {
                memberInfoLister.getMemberInfo(reward.grabUid) {
                    if (holder.message === item) holder.bindUserInfo(it)
                }
            } else {
                holder.bindUserInfo(grabberInfo)
            }
            // The top view follows whether the sender is a room admin, not the grabber shown in
            // this view.
            holder.binding.memberInfoView.setTopViewVisible(memberRoomRoleLister.isRoomAdmin(sendUid))
            val sender = msg.senderUserInfo?.userInfo
            // For example, a grabbedValue of 5 gives "[rewardImg] x5", and the placeholder is
            // later swapped for the image.
            val value = "[rewardImg] x${reward.grabbedValue}"
            val nickName = sender?.name ?: ""
            val atName = "@${StringUtil.formatName(nickName)}"
            val isSelf = sender?.uid == reward.grabUid
            // Self means the sender grabbed their own treasure, so the text has no @name to thank.
            val textValue = if (isSelf) {
                ResourceUtils.getString(R.string.room_grab_gift_treasure, value)
            } else {
                ResourceUtils.getString(R.string.room_grab_gift_treasure_and_thank, value, atName)
            }

            val span = SpannableStringBuilder(textValue)
            // An empty reward URL falls back to a default avatar path from the OSS service; if
            // that returns null, the bind throws.
            val url = reward.rewardImageUrl.ifEmpty { App.instance.ossService.getUrl("/audit/avatar_default.png") }
            if (url == null) {
                throw NullPointerException("Attempt to create a DraweeSpan with null uri string!")
            }
            // The same 15dp square is applied to the transparent drawable, the span's point and
            // its placeholder bounds.
            val optSize = ScreenUtil.dpToPx(15f)
            val drawable = ColorDrawable(Color.TRANSPARENT).apply {
                setBounds(0, 0, optSize, optSize)
            }
            val imageSpan = DraweeImageSpan(url, drawable, 0, 0)
            imageSpan.point.set(optSize, optSize)
            imageSpan.placeholderDrawable.setBounds(
                0,
                0,
                imageSpan.point.x,
                imageSpan.point.y
            )

            // Replace the "[rewardImg]" placeholder with the reward image.
            SpannableExt.applySpan(span, imageSpan, "[rewardImg]")
            val textView = holder.binding.messageText
            // Only the thanking text has an @name; it becomes an AvatarClickableSpan built with
            // the sender and a color resource.
            if (!isSelf) {
                SpannableExt.applySpan(
                    span, AvatarClickableSpan(
                        this, sender, com.lanlatix.weparty.R.color.color_FFFFDC7B
                    ), atName
                )
                // Without LinkMovementMethod, the TextView would not deliver taps to the clickable
                // span.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }

            textView.setText(span)
        }
    }

    inner class ViewHolder(
        binding: GrabGiftTreasureBinding,
    ) : BindingViewHolder<GrabGiftTreasureBinding>(binding) {
        var message: Message2? = null

        init {
            binding.rootView.setOnLongClickListener(GrabGiftLongClickListener(this, this@GrabGiftTreasureMessageViewBinder, binding))
            // The message is read at tap time, so the avatar opens the card of the grabber in the
            // row's current message.
            binding.memberInfoView.avatarClick = {
                val msgContent = message?.content as? GrabGiftTreasureMsgContent
                msgContent?.let {
                    l.onAvatarClick(it.record.grabUid)
                }
            }
        }

        /**
         * Shows the grabber, then asks for marks by uid and tags and for medals; a null grabber
         * clears the medals but starts no lookups.
         */
        fun bindUserInfo(grabberInfo: UserInfo?) {
            // The lookups answer later; a row rebound meanwhile keeps its new sender's marks.
            val bound = message
            binding.memberInfoView.bindUser(grabberInfo)
            grabberInfo?.let { info ->
                medalListener.getUserProfileMarkList(info.uid, info.tagIds) {
                    if (message !== bound) return@getUserProfileMarkList
                    binding.memberInfoView.setMarks(it)
                }
            }

            grabberInfo?.let {
                medalListener.getMedalList(it) { medals ->
                    if (message !== bound) return@getMedalList
                    if (!medals.isNullOrEmpty()) {
                        // A non-empty list is trimmed with subListSafe(0, 3, …); an empty or null
                        // list clears the medals.
                        binding.memberInfoView.bindMedals(subListSafe(0, 3, medals))
                    } else {
                        binding.memberInfoView.bindMedals(null)
                    }
                }
            } ?: binding.memberInfoView.bindMedals(null)
        }
    }
}
