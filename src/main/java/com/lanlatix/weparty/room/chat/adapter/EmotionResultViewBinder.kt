/*
 * Binds chat rows that show the result of an emotion message. Each row shows the sender's member
 * info and message bubble, then a loading view that is swapped for three slot-machine images or a
 * single image once the result paths arrive. Sender info and the bubble URL come from the
 * message's textUserInfo when it is present, and otherwise from asynchronous lookups keyed by
 * sendUid. Every callback checks that the holder is still bound to the same message before it
 * touches any view. The holder's message field also supplies the uid for avatar clicks.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import binding.ItemEmotionResultBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.ext.subListSafe
import com.lanlatix.weparty.module.emotion.data.EmotionType
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.RoomRoleListener
import room.usercard.UserCardListener
import app.emotion.repo.EmotionResultLoader
import app.chat.message.EmotionResultMsgContent
import app.chat.message.Message2
import app.common.base.Result2

/**
 * Listeners are held for the binder's lifetime and shared by every holder it creates; fragment is
 * passed only to setMsgBubbleBg.
 */
internal class EmotionResultViewBinder(
    private val l: UserCardListener,
    private val memberInfoLister: RoomMemberDataListener,
    private val emotionListener: EmotionResultLoader,
    private val memberRoomRoleLister: RoomRoleListener,
    private val medalListener: RoomMemberMarkListener,
    private val fragment: Fragment,
) : BubbleItemViewBinder<Message2, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ItemEmotionResultBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Message2) {
        // The cast relies on every holder coming from onCreateViewHolder; for content that is not
        // EmotionResultMsgContent, only the message field is updated.
        holder as ViewHolder
        holder.message = item
        val emotionContent = item.content as? EmotionResultMsgContent
        if (emotionContent != null) {
            val sendUid = item.sendUid
            val textUserInfo = holder.message?.textUserInfo
            val bindUserInfo = textUserInfo?.userInfo
            holder.binding.let { binding ->
                if (bindUserInfo == null) {
                    memberInfoLister.getMemberInfo(sendUid) { memberInfo ->
                        if (holder.message === item) {
                            holder.updateMemberInfo(memberInfo)
                        }
                    }
                } else {
                    holder.updateMemberInfo(bindUserInfo)
                }
                if (textUserInfo == null) {
                    // A null bubble URL is passed on as an empty string, together with the default
                    // chat bubble drawable.
                    memberInfoLister.getMsgBubbleUrl(sendUid) { bubbleUrl ->
                        if (holder.message === item) {
                            setMsgBubbleBg(binding.clEmotionResult, fragment, bubbleUrl ?: "", R.drawable.room_chat_msg_bg)
                        }
                    }
                } else {
                    setMsgBubbleBg(binding.clEmotionResult, fragment, textUserInfo.getMesBubbleUrl(), R.drawable.room_chat_msg_bg)
                }
                // The top view of the member info is shown only for senders that RoomRoleListener
                // reports as room admins.
                binding.memberInfoView.setTopViewVisible(memberRoomRoleLister.isRoomAdmin(sendUid))
                // A reused holder may still show an earlier result, so every bind resets to the
                // loading state before the lookup.
                binding.emotionLoadingView.visibility = View.VISIBLE
                binding.clSlotMachineResult.visibility = View.GONE
                binding.ivNormalEmotionResult.visibility = View.GONE
                // The callback may arrive after this holder has been rebound to another message,
                // so the result is applied only while the bound message still matches.
                emotionListener.getAndDownloadEmotionResultPath(
                    emotionType = emotionContent.emotionType,
                    emotionId = emotionContent.emotionId,
                    randomValue = emotionContent.randomValue
                ) { rlt ->
                    if (
                        holder.message === item &&
                        rlt is Result2.Success<List<String>> &&
                        rlt.data.isNotEmpty()
                    ) {
                        // Only a Success with at least one path gets here; a failure or an empty
                        // list leaves the loading view showing. Slot machines take the whole list,
                        // while other types use only the first path.
                        if (emotionContent.emotionType == EmotionType.SLOT_MACHINE.value) {
                            holder.showSlotMachineUrls(rlt.data)
                        } else {
                            holder.showNormalUrl(rlt.data[0])
                        }
                    }
                }
            }
        }
    }

    internal inner class ViewHolder(
        binding: ItemEmotionResultBinding
    ) : BindingViewHolder<ItemEmotionResultBinding>(binding) {

        /**
         * This is reassigned on every bind; callbacks compare it by identity to detect that the
         * row has moved to another message.
         */
        var message: Message2? = null

        init {
            // The click reads message when it happens, so it reports the current sender; with no
            // bound message the click does nothing.
            binding.memberInfoView.avatarClick = {
                message?.let {
                    l.onAvatarClick(it.sendUid)
                }
            }
        }

        fun showSlotMachineUrls(urls: List<String>) {
            // With fewer than three paths nothing changes, so two paths, for example, keep the
            // loading view visible.
            if (urls.size >= 3) {
                binding.clSlotMachineResult.visibility = View.VISIBLE
                binding.emotionLoadingView.visibility = View.GONE
                binding.ivResult1.setImageURI(Uri.parse(urls[0]))
                binding.ivResult2.setImageURI(Uri.parse(urls[1]))
                binding.ivResult3.setImageURI(Uri.parse(urls[2]))
            }
        }

        fun showNormalUrl(url: String) {
            binding.emotionLoadingView.visibility = View.GONE
            binding.ivNormalEmotionResult.visibility = View.VISIBLE
            binding.ivNormalEmotionResult.setImageURI(Uri.parse(url))
        }

        fun updateMemberInfo(memberInfo: UserInfo?) {
            // The lookups answer later; a row rebound meanwhile keeps its new sender's marks.
            val bound = message
            // bindUser is called even with null, so a row without sender info is still reset.
            binding.memberInfoView.bindUser(memberInfo)
            // 获取前缀标签
            memberInfo?.let {
                // The marks request uses the sender's uid and tagIds.
                medalListener.getUserProfileMarkList(it.uid, it.tagIds) { list ->
                    if (message !== bound) return@getUserProfileMarkList
                    binding.memberInfoView.setMarks(list)
                }
            }
            // 勋章列表
            if (memberInfo != null) {
                // A null or empty medal list clears the medals, the same as a null memberInfo
                // does; otherwise the list cut by subListSafe(0, 3) is shown.
                medalListener.getMedalList(memberInfo) { list ->
                    if (message !== bound) return@getMedalList
                    if (!list.isNullOrEmpty()) {
                        binding.memberInfoView.bindMedals(list.subListSafe(0, 3))
                    } else {
                        binding.memberInfoView.bindMedals(null)
                    }
                }
            } else {
                binding.memberInfoView.bindMedals(null)
            }
        }
    }
}
