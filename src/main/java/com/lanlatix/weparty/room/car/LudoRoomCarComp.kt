/*
 * Posts a chat entry each time a member enters the room and, when conditions allow, follows it
 * with a second message made of the member's name span and the room's notice text. onCreate
 * subscribes to live events first and then replays the enter events the game view model already
 * holds, so members who entered earlier also get messages. roomCarNotice is the shared cache: null
 * means not loaded yet, and an empty string means loaded with nothing to show. It is filled by a
 * first fetch and then kept current by update events for the current room.
 */
package com.lanlatix.weparty.room.car

import android.text.SpannableStringBuilder
import androidx.lifecycle.LifecycleOwner
import app.common.base.lazyNone as createLazy
import com.lanlatix.frame.commonui.text.DataBindingSpanHelper
import com.lanlatix.frame.ext.safeText
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.room.RoomSessionHolder
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory
import effect.LudoGameProvider
import event.MemberEnterEvent
import info.MemberInfoListener
import memberenter.toRoomMember
import message.BlockErrorData
import message.ChatMessage
import message.MemberEnterNotification
import span.UserSpanData

class LudoRoomCarComp(
    lifecycleOwner: LifecycleOwner
) : ViewComponent(lifecycleOwner), MemberInfoListener {

    /**
     * May be null; every use is null-safe, so when it is null no enter events are replayed or
     * observed.
     */
    private val welnoNiaViewModel by createLazy {
        LudoGameProvider.getWelnoNiaViewModel(owner)
    }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomMemberViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomMemberViewModelFactory() }
    private val roomAttrViewModel by activityViewModels<RoomAttrViewModel> { RoomMemberViewModelFactory() }
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomMemberViewModelFactory() }

    private var roomCarNotice: String? = null

    override fun onCreate() {
        super.onCreate()

        observeViewModels()

        initCarState()
    }

    private fun initCarState() {
        welnoNiaViewModel?.enterNotifyList?.forEach { event ->
            onMemberEnter(event)
        }

        // Reset to null before fetching so that sendEnterNotification can fetch on its own if an
        // entry arrives first; a null result is stored as "" so it is not fetched again.
        roomCarNotice = null
        // 房间车辆通知
        RoomSessionHolder.getRoomId()?.let { roomId ->
            roomAttrViewModel.getRoomNotice(roomId, false).observe(viewLifecycleOwner) {
                roomCarNotice = it ?: ""
            }
        }
    }

    private fun observeViewModels() {
        // 房间成员更新
        welnoNiaViewModel?.apply {
            enterNotifyLiveData?.observeEvent(viewLifecycleOwner) { notify ->
                onMemberEnter(notify)
                notify.payload?.apply {
                    // If the payload cannot be turned into a room member, both the member update
                    // and the profile update are skipped.
                    toRoomMember(this)?.let {
                        memberViewModel.updateMember(it)
                        notify.payload?.userInfo?.let { userInfo ->
                            ProfileManager.updateUserInfo(it.uid, userInfo)
                        }
                    }
                }
            }
        }

        // 房间车辆更新
        roomAttrViewModel.noticeUpdateLiveData.observe(viewLifecycleOwner) {
            RoomSessionHolder.getRoomId()?.let { roomId ->
                if (it?.first == roomId) {
                    roomCarNotice = it.second
                }
            }
        }
    }

    private fun onMemberEnter(member: MemberEnterEvent) {
        sendEnterNotification(member)
    }

    private fun sendEnterNotification(member: MemberEnterEvent) {
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.create(MessageType.ENTER_NOTIFICATION, MemberEnterNotification(
                    member.userId,
                    member.nickname.safeText(),
                    member.avatar,
                    member.uid,
                    member.isDisguise,
                    member.disUid,
                    member.disAvatar,
                    member.disNickname
                ))
            )
        )

        // The enter message has already been posted; the notice only follows when the owner seat
        // is occupied.
        if (roomSeatViewModel.getSeat(MicIndex.OWNER).isEmpty()) {
            return
        }

        // Goes on only if the local user is the owner or the entering member is the local user, so
        // a non-owner sees the notice only for their own entry.
        if (!memberViewModel.isOwner() && member.uid != ProfileManager.getMyUid()) {
            return
        }

        when (roomCarNotice) {
            // The notice is not loaded yet, so it is fetched and the notice is sent once the value
            // arrives; this runs again on every later emission of that LiveData.
            null -> {
                RoomSessionHolder.getRoomId()?.let { roomId ->
                    roomAttrViewModel.getRoomNotice(roomId, false).observe(viewLifecycleOwner) {
                        roomCarNotice = it ?: ""
                        sendNoticeMessage(member)
                    }
                }
            }

            else -> {
                sendNoticeMessage(member)
            }
        }
    }

    private fun sendNoticeMessage(member: MemberEnterEvent) {
        // This covers both a missing notice and one that was fetched as null and stored as "".
        if (roomCarNotice.isNullOrEmpty()) {
            return
        }
        val roomId = memberViewModel.getRoomId() ?: return
        // A room id of 0 counts as no room.
        if (roomId == 0L) {
            return
        }
        // The member's name span comes first and the notice text follows it; the plain string and
        // the spannable are both set on the request.
        val ssb = SpannableStringBuilder()
        ssb.append(
            DataBindingSpanHelper.createUserSpan(
                UserSpanData(member.uid, member.nickname)
            )
        )
        ssb.append(roomCarNotice)

        val request = BlockErrorData(ssb.toString())
        request.setSpannable(ssb)
        val chatMessage = ChatMessage.create(MessageType.TEXT, request)
        chatMessage.setRoomId(roomId)
        chatMessageViewModel.addMessages(listOf(chatMessage))
    }
}
