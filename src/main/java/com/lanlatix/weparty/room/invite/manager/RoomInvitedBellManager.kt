/*
 * Listens for room invite pushes from the app's network service and turns them into UI and chat
 * events. Construction registers the invite listener. bindRoomListener subscribes to room flow, so
 * entering a room adds the confirmation listener and leaving removes it. Invite pushes reach
 * registered InviteBellViews through dispatch. Confirmations become an invited-bell chat message.
 * Both listeners hold the manager only weakly.
 */
package com.lanlatix.weparty.room.invite.manager

import app.chat.message.InvitedBellMsgContent
import app.chat.message.Message2
import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import app.invite.InvitedUser
import app.common.base.lazyNone as createLazy
import room.flow.RoomFlowListener
import room.notify.RoomInviteBellData
import app.room.FlowStateInfo
import java.lang.ref.WeakReference

internal class RoomInvitedBellManager : BaseFrame<InviteBellView>(), InvitedBellFrame, RoomFlowListener {

    /**
     * 监听邀请事件（给当前房间用户）
     */
    private val roomInviteBellUserNotify by createLazy { InviteBuildListener(WeakReference(this)) }

    /**
     * Registered only while in a room. Its weak reference means the network service's listener
     * list does not keep the manager alive.
     */
    private val invitedSuccessJoinedRoomNotify by createLazy { InviteConfirmListener(WeakReference(this)) }

    init {
        App.instance.let {
            it.networkService.addListener(roomInviteBellUserNotify)
        }
    }

    override fun bindRoomListener() {
        RoomModule.addRoomListener(this)
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        // Rechecks membership, so a room-in callback while not actually in a room adds nothing.
        if (RoomModule.isInRoom())
            App.instance.let {
                it.networkService.addListener(invitedSuccessJoinedRoomNotify)
            }
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        // Removal does not check membership, so it runs on every leave.
        App.instance.let {
            it.networkService.removeListener(invitedSuccessJoinedRoomNotify)
        }
    }

    class InviteBuildListener(private val weakReference: WeakReference<RoomInvitedBellManager>) :
        Sendable<RoomInviteBellData> {
        override fun getTag(): String = "URI_NEW_ROOM_INVITE_BUILD"

        override fun offer(data: RoomInviteBellData?): Boolean {
            // Rejects null payloads; send takes non-null data.
            return data != null
        }

        override fun send(data: RoomInviteBellData) {
            val controller = weakReference.get()
            // If the manager has been collected, the push is dropped.
            controller?.dispatch {
                it.showBell(data)
            }
        }
    }

    /**
     * 邀请成功之后
     */
    class InviteConfirmListener(private val weakReference: WeakReference<RoomInvitedBellManager>) :
        Sendable<InvitedUser> {
        override fun getTag(): String = "URI_NEW_ROOM_INVITE_CONFIRM"

        override fun offer(data: InvitedUser?): Boolean {
            return data != null
        }

        override fun send(data: InvitedUser) {
            // Drops the confirmation if the manager is gone or the user is no longer in a room
            // when it arrives.
            if (weakReference.get() != null && RoomModule.isInRoom()
            ) {
                val message = Message2(MessageType.INVITED_BELL)
                // The nickname is formatted before it goes into the message content.
                message.content = InvitedBellMsgContent(
                    data.uid,
                    TextFormatUtils.formatName(data.nickName),
                    data.avatar
                )
                // Passes a single-message list to the chat manager.
                chatMessageManager.setMessages(listOf(message))
            }
        }

    }

}
