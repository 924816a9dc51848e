/*
 * Merges a room-info update notification into the controller's current roomInfo, then dispatches a
 * JoinedRoomInfoUpdateCallback to the room listeners. Nothing happens when no room info exists.
 * When the admin list changes, the local user's role is read before and after the change, and any
 * difference is reported to the member controller.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.model2.RoomInfoUpdateNotify

internal class UpdateJoinedRoomInfoAction(
    private val controller: WPJoinController,
    private val notify: RoomInfoUpdateNotify
) {
    suspend operator fun invoke() {
        if (null === controller.roomInfo) {
            return
        }
        // A null or empty name, cover URL or notice leaves the stored value untouched.
        notify.name?.let { name ->
            if (name.isNotEmpty()) {
                controller.roomInfo?.roomName = name
            }
        }
        notify.picUrl?.let { picUrl ->
            if (picUrl.isNotEmpty()) {
                controller.roomInfo?.roomCoverUrl = picUrl
            }
        }
        notify.notice?.let { notice ->
            if (notice.isNotEmpty()) {
                controller.roomInfo?.roomNotice = notice
            }
        }
        // An empty password is still a sent field and sets setPassword to false.
        notify.password?.let { password ->
            controller.roomInfo?.setPassword = password.isNotEmpty()
        }
        // The theme image and dynamic resource are replaced together, so a notify that sets only
        // one of them clears the other to null.
        if (null !== notify.themeImg || null !== notify.themeDynamicResource) {
            controller.roomInfo?.themeImg = notify.themeImg
            controller.roomInfo?.themeDynamicResource = notify.themeDynamicResource
        }
        if (null !== notify.adminList) {
            val selfId = controller.roomContext.dependencies.userId
            val oldRole = controller.roomContext.roomService.getMemberController().getMemberRole(selfId)
            controller.roomInfo?.adminList = notify.adminList.toMutableList()
            val newRole = controller.roomContext.roomService.getMemberController().getMemberRole(selfId)
            if (oldRole != newRole) {
                controller.roomContext.roomService.getMemberController().onRoleChanged(
                    oldRole,
                    newRole
                )
            }
        }
        controller.roomInfo?.also {
            controller.dispatchRoomListeners(
                JoinedRoomInfoUpdateCallback(
                    it
                )
            )
        }
    }
}
