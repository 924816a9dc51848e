/*
 * Binds text chat messages into member-info rows: each bind sets the message text, the sender's
 * name, marks and medals, the bubble background, the admin tag and, on one's own messages, a
 * greeting-gift icon. Sender data comes either from the textUserInfo cached on the message or from
 * asynchronous lookups on the listeners passed in. Because rows are recycled, every holder records
 * the message it last bound. Each late callback checks that record by identity before it touches
 * the views. Text with spans has its @-mentions rewritten to formatted names, and the span
 * positions are shifted to match.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.ext.subListSafe
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.RoomRoleListener
import room.usercard.UserCardListener
import app.ui.binding3.MemberInfoItemBinding
import app.chat.message.Message2
import app.chat.message.TextMsgContent
import resource.ResourceUtils
import textspan.AtUserSpan
import textspan.AtUserSpan.Companion.copy
import textspan.DataBindingSpan
import app.ui.visibility.hide
import app.ui.visibility.show

/**
 * @param l 点击头像事件监听
 */
class TextMessageViewBinder(
    val l: UserCardListener,
    private val memberInfoLister: RoomMemberDataListener,
    private val memberRoomRoleLister: RoomRoleListener,
    private val medalListener: RoomMemberMarkListener,
    private val fragment: Fragment
) : BubbleItemViewBinder<Message2, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MemberInfoItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The holder must be one made by onCreateViewHolder, or the cast below throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Message2) {
        holder as ViewHolder
        // This is set before the content check, so a non-text message still claims the row. The
        // row then keeps its old views, and stale callbacks are dropped.
        holder.currentMessage = item
        val content = item.content as? TextMsgContent ?: return
        holder.setMsgText(content)

        val uid = item.sendUid
        // When textUserInfo is absent, both the user info and the bubble URL are fetched. When it
        // is present, both are read from it.
        val textUserInfo = holder.currentMessage?.textUserInfo
        val cachedUserInfo = textUserInfo?.userInfo
        if (cachedUserInfo == null) {
            memberInfoLister.getMemberInfo(uid) { userInfo ->
                if (holder.currentMessage === item) holder.bindUserInfo(userInfo)
            }
        } else {
            holder.bindUserInfo(cachedUserInfo)
        }

        if (textUserInfo == null) {
            // A null URL is passed on as an empty string, together with the default bubble
            // drawable.
            memberInfoLister.getMsgBubbleUrl(uid) { bubbleUrl ->
                if (holder.currentMessage === item) {
                    val contentLayout = holder.binding.contentLayout
                    setMsgBubbleBg(contentLayout, fragment, bubbleUrl ?: "", R.drawable.room_chat_normal_bg)
                }
            }
        } else {
            val contentLayout = holder.binding.contentLayout
            setMsgBubbleBg(contentLayout, fragment, textUserInfo.getMesBubbleUrl(), R.drawable.room_chat_normal_bg)
        }

        // 管理员标签
        val isAdmin = memberRoomRoleLister.isRoomAdmin(uid)
        holder.binding.memberInfoView.setTopViewVisible(isAdmin)

        // The greeting-gift icon is shown only on one's own messages that carry sayHiGifts, and
        // only the first gift is used.
        val isSelf = uid == ProfileModule.getSelfUid()
        val avatarImage = holder.binding.avatarImage
        if (isSelf) {
            val sayHiGifts = content.sayHiGifts
            if (!sayHiGifts.isNullOrEmpty()) {
                avatarImage.show()
                val giftInfo = sayHiGifts.firstOrNull()
                avatarImage.setImageUrl(giftInfo?.giftIconUrl)
                avatarImage.setOnClickListener(MessageClickListener(0, giftInfo, this))
            } else {
                avatarImage.hide()
            }
        } else {
            avatarImage.hide()
        }
    }

    /**
     * Inner, so the holder can reach l and the listeners of the binder.
     */
    inner class ViewHolder(binding: MemberInfoItemBinding) : BindingViewHolder<MemberInfoItemBinding>(binding) {

        /**
         * The last message bound to this row. Callbacks compare it with === so that they drop
         * results meant for an earlier message.
         */
        var currentMessage: Message2? = null

        init {
            // These listeners are set once, when the holder is created, and read currentMessage at
            // click time, so they follow every rebind.
            binding.rootView.setOnLongClickListener(TextMessageLongClickListener(this, this@TextMessageViewBinder, binding))
            binding.memberInfoView.avatarClick = {
                currentMessage?.let { message -> l.onAvatarClick(message.sendUid) }
            }
        }

        fun bindUserInfo(userInfo: UserInfo?) {
            // The lookups answer later; a row rebound meanwhile keeps its new sender's marks.
            val bound = currentMessage
            binding.memberInfoView.bindUser(userInfo)
            // The marks and the medals are fetched separately. With no user info, only the medals
            // are cleared.
            userInfo?.let { info ->
                medalListener.getUserProfileMarkList(info.uid, info.tagIds) { marks ->
                    if (currentMessage !== bound) return@getUserProfileMarkList
                    binding.memberInfoView.setMarks(marks)
                }
            }
            userInfo?.let { info ->
                medalListener.getMedalList(info) { medalList ->
                    if (currentMessage !== bound) return@getMedalList
                    if (!medalList.isNullOrEmpty()) {
                        // Only the first three medals are shown.
                        binding.memberInfoView.bindMedals(medalList.subListSafe(0, 3))
                    } else {
                        binding.memberInfoView.bindMedals(null)
                    }
                }
            } ?: binding.memberInfoView.bindMedals(null)
        }

        fun setMsgText(content: TextMsgContent) {
            val spans = content.spans
            if (!spans.isNullOrEmpty()) {
                // contentSpan gets spans placed in the rewritten text, and atList gets the uid of
                // each mention.
                val contentSpan = mutableListOf<DataBindingSpan>()
                val replaceText = StringBuilder(content.text)
                val atList = mutableListOf<Long>()
                var offset = 0
                // Spans are walked in text order, so offset holds only the shifts of the names
                // before this one.
                spans.sortedBy { it.start }.forEach {
                    if (it is AtUserSpan) {
                        // These assignments change the span held in content, not just the copy.
                        // Its start and end stay unshifted, so rebuilding from content later
                        // starts from the original positions.
                        it.onClick = {
                            l.onAvatarClick(it.uid)
                        }
                        it.color = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFDC7B)
                        // The copy carries the positions shifted into the rewritten text. The
                        // original keeps its own positions.
                        val span = it.copy().apply {
                            this.start = it.start + offset
                            this.end = it.end + offset
                            this.onClick = it.onClick
                            this.color = it.color
                        }
                        val name = UserNameTextView.NameFormatter.formatName(
                            it.uid,
                            it.name,
                            false
                        )
                        // The search starts at the span's own start, shifted by earlier
                        // replacements, so an earlier identical name is not replaced. For example,
                        // a 3-character name formatted to 5 characters moves this span's end by +2.
                        val index = replaceText.indexOf(it.name, it.start + offset)
                        // If the name is not found, the span keeps its original length, moved only
                        // by earlier shifts, and the offset stays the same.
                        if (index != -1) {
                            replaceText.replace(index, index + it.name.length, name)
                            span.end += (name.length - it.name.length)
                            // For example, with two mentions that each grow by 2, the second is
                            // placed 2 further on and ends 4 further on.
                            offset += (name.length - it.name.length)
                        }
                        contentSpan.add(span)
                        atList.add(it.uid)
                    } else {
                        contentSpan.add(it)
                    }
                }
                binding.userNameText.movementMethod = LinkMovementMethod.getInstance()
                val spannable = SpannableStringBuilder(replaceText.toString())
                // Spans are applied only once all replacements are done, so the final positions
                // are the ones used.
                contentSpan.forEach { span -> span.apply(spannable, span.start, span.end) }
                binding.userNameText.setNormalText(spannable)
                // The callback rebuilds the whole text from content when a note name of one of the
                // mentioned users changes.
                binding.userNameText.setOnUserNoteNameChangeCallback(atList) { setMsgText(content) }
            } else {
                // Text without spans is set as it stands, and no mention names are rewritten.
                binding.userNameText.setNormalText(content.text)
            }
        }
    }
}
