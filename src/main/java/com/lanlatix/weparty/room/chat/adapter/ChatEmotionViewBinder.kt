/*
 * Binds emotion messages in a room chat list. Each row shows the sender's profile with marks and
 * medals, a bubble background, an admin indicator and an animated effect. onBindViewHolder gets
 * the sender from the notify, from the message's textUserInfo or from an async lookup, then sizes
 * the effect view and starts playback. Async callbacks first check that the holder still holds the
 * same message, because recycled rows are rebound. The effectPlaying flag makes playEffect start
 * at most once until bind or detach clears it, so attach can safely call it again.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.ext.subListSafe
import com.lanlatix.frame.util.ScreenUtil
import app.coroutine.getViewScope
import app.ui.binding3.EffectOverlayBinding
import app.chat.message.EmotionMsgContent
import app.chat.message.Message2
import app.callback2.PlayerListener
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.effect.EmotionEffectConfig
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.RoomRoleListener
import room.usercard.UserCardListener
import kotlinx.coroutines.launch

class ChatEmotionViewBinder(
    val l: UserCardListener,
    private val memberInfoLister: RoomMemberDataListener,
    private val memberRoomRoleLister: RoomRoleListener,
    private val medalListener: RoomMemberMarkListener,
    private val fragment: Fragment,
) : BubbleItemViewBinder<Message2, ChatEmotionViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = EffectOverlayBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The sender comes first from the notify's userInfo, then from the message's textUserInfo, and
     * only then from an async member lookup.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: Message2) {
        holder.message = item
        val msgContent = item.content
        if (msgContent is EmotionMsgContent) {
            val fromUid = msgContent.sendEmotionNotify.fromUid
            val tag = holder.message?.textUserInfo
            if (msgContent.sendEmotionNotify.userInfo != null) {
                holder.updateMemberInfo(msgContent.sendEmotionNotify.userInfo)
            } else {
                if (tag == null || tag.userInfo == null) {
                    memberInfoLister.getMemberInfo(fromUid) {
                       // The lookup may answer after the row was rebound, so only the message it
                       // was started for is updated.
                       if (holder.message === item) holder.updateMemberInfo(it)
                    }
                } else {
                    holder.updateMemberInfo(tag.userInfo)
                }
            }
            // Padding is cleared on every bind, because a recycled layout may still carry padding
            // from earlier use.
            holder.binding.contentLayout.setPadding(0, 0, 0, 0)

            // Custom emotions get an empty bubble URL and no fallback drawable. Other emotions
            // fall back to room_chat_msg_bg.
            if (msgContent.sendEmotionNotify.emotionInfo.isCustomEmotion) {
                setMsgBubbleBg(holder.binding.contentLayout, fragment, "", null)
            } else {
                if (tag == null) {
                    // With no cached tag the bubble URL is fetched. A null result becomes an empty
                    // string, so the default drawable is used.
                    memberInfoLister.getMsgBubbleUrl(fromUid) {
                        if (holder.message === item) {
                            setMsgBubbleBg(holder.binding.contentLayout, fragment, it ?: "", R.drawable.room_chat_msg_bg)
                        }
                    }
                } else {
                    setMsgBubbleBg(holder.binding.contentLayout, fragment, tag.getMesBubbleUrl(), R.drawable.room_chat_msg_bg)
                }
            }

            updateRoleState(fromUid, holder)
            updateEffectViewSize(msgContent, holder)

            // This clears the flag left by the previous message on this holder, so
            // playPackageEffect won't skip the new one.
            holder.effectPlaying = false
            holder.playEffect()
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // If the effect is still marked as playing, the call ends inside playPackageEffect.
        // Otherwise playback restarts after a detach.
        holder.playEffect()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // This resets the view and the flag together, so the next attach plays from the start
        // again.
        holder.effectPlaying = false
        holder.binding.effectView.reset()
    }

    private fun updateRoleState(fromUid: Long, holder: ViewHolder) {
        val isAdmin = memberRoomRoleLister.isRoomAdmin(fromUid)
        holder.binding.memberInfo.setTopViewVisible(isAdmin)
    }

    private fun updateEffectViewSize(msgContent: EmotionMsgContent, holder: ViewHolder) {
        holder.binding.effectView.let {
            // Custom emotions wrap their content. The rest use a fixed 72dp square, for example
            // dpToPx(72) for both width and height.
            it.layoutParams.width = if (msgContent.sendEmotionNotify.emotionInfo.isCustomEmotion) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ScreenUtil.dpToPx(72)
            }
            it.layoutParams.height = if (msgContent.sendEmotionNotify.emotionInfo.isCustomEmotion) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ScreenUtil.dpToPx(72)
            }
        }
    }

    inner class ViewHolder(binding: EffectOverlayBinding) : BindingViewHolder<EffectOverlayBinding>(binding) {
        /**
         * The bound message. Callbacks and the download coroutine compare against it by reference
         * to drop stale results.
         */
        var message: Message2? = null
        /**
         * Set by playPackageEffect and cleared on bind and detach. While it is true, further play
         * requests are ignored.
         */
        var effectPlaying = false

        init {
            // The avatar click reads message when the click happens, so after a rebind it reports
            // the current sender's uid.
            binding.memberInfo.avatarClick = {
                val msgContent = message?.content
                if (msgContent is EmotionMsgContent) {
                    l.onAvatarClick(msgContent.sendEmotionNotify.fromUid)
                }
            }
            val listener = ChatEmotionLongClickListener(this, this@ChatEmotionViewBinder)
            binding.contentLayout.setOnLongClickListener(listener)
            binding.contentLayout.setOnClickListener(CustomEmotionClickListener(binding, this))
        }

        fun updateMemberInfo(userInfo: UserInfo?) {
            // The lookups answer later; a row rebound meanwhile keeps its new sender's marks.
            val bound = message
            binding.memberInfo.let {
                it.bindUser(userInfo)
                if (userInfo != null) {
                    // Marks and medals arrive through separate callbacks. Each one is checked
                    // against the message captured when it started.
                    medalListener.getUserProfileMarkList(userInfo.uid, userInfo.tagIds) { tags ->
                        if (message !== bound) return@getUserProfileMarkList
                        it.setMarks(tags)
                    }
                    medalListener.getMedalList(userInfo) {
                        if (message !== bound) return@getMedalList
                        if (it.isNullOrEmpty()) {
                            this.binding.memberInfo.bindMedals(null)
                        } else {
                            // Only the subListSafe(0, 3) slice is shown. An empty or null list
                            // clears the medals instead.
                            val newMedals = it.subListSafe(0, 3)
                            this.binding.memberInfo.bindMedals(newMedals)
                        }
                    }
                } else {
                    // Without user info the medals are cleared, so a recycled row keeps no medals
                    // from its previous sender.
                    this.binding.memberInfo.bindMedals(null)
                }
            }
        }

        fun playEffect() {
            // Any content that is not an emotion leaves the effect view untouched.
            val emotionContent = message?.content as? EmotionMsgContent ?: return
            if (emotionContent.sendEmotionNotify.emotionInfo.isCustomEmotion) {
                // Custom emotions play straight from packageUrl. Other emotions need a download
                // first.
                playPackageEffect(emotionContent, emotionContent.sendEmotionNotify.emotionInfo.packageUrl)
            } else {
                // The download runs in the view's scope. Afterwards the content is compared by
                // reference, because the holder may have been rebound while it waited.
                binding.root.getViewScope().launch {
                    val path = EmotionModule.downloadEmotion(emotionContent.sendEmotionNotify)
                    if (path != null && message?.content === emotionContent) {
                        playPackageEffect(emotionContent, path)
                    }
                }
            }
        }

        fun playPackageEffect(msgContent: EmotionMsgContent, packageFilePath: String) {
            // This is the one-shot guard. reset then clears any earlier entity before the new one
            // is added.
            if (effectPlaying) return
            effectPlaying = true
            binding.effectView.reset()
            // resultIndex 0 adds a plain entity, sized 99dp only for custom emotions. Any other
            // index adds a non-keepAlive entity whose looping follows the message's notifyFlag.
            if (msgContent.sendEmotionNotify.resultIndex == 0) {
                binding.effectView.addEntity(
                    EmotionEffectConfig(
                        path = packageFilePath,
                        emotionNotify = msgContent.sendEmotionNotify,
                        layer = -1,
                        width = if (msgContent.sendEmotionNotify.emotionInfo.isCustomEmotion) ScreenUtil.dpToPx(99) else null,
                        height = if (msgContent.sendEmotionNotify.emotionInfo.isCustomEmotion) ScreenUtil.dpToPx(99) else null
                    )
                )
            } else {
                binding.effectView.addEntity(
                    EmotionEffectConfig(
                        path = packageFilePath,
                        emotionNotify = msgContent.sendEmotionNotify,
                        layer = -1,
                        keepAlive = false,
                        loop = msgContent.notifyFlag ?: false,
                        callback = object : PlayerListener {
                            override fun onPlayStart() {

                            }

                            override fun onError(error: Int) {

                            }

                            override fun onInfiniteLoop() {
                                // Marks the message itself, so later playbacks of this same
                                // message, such as after a rebind, start with loop enabled.
                                msgContent.notifyFlag = true
                            }

                            override fun onComplete() {
                            }
                        })
                )
            }
        }

    }

}
