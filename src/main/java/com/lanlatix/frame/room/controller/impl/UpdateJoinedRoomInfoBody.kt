/*
 * Applies a partial update to the joined room's roomInfo, skipping absent or empty text fields,
 * then rechecks the current user's role when the admin list arrives and tells flow listeners.
 */
package com.lanlatix.frame.room.controller.impl

import protocol.RoomInfoUpdate
import room.flow.RoomFlowListener

internal suspend fun BaseJoinController<RoomFlowListener>.updateJoinedRoomInfoBody(update: RoomInfoUpdate) {
    if (roomInfo == null) return
    update.name?.takeIf { it.isNotEmpty() }?.let { roomInfo?.roomName = it }
    update.coverUrl?.takeIf { it.isNotEmpty() }?.let { roomInfo?.roomCoverUrl = it }
    update.notice?.takeIf { it.isNotEmpty() }?.let { roomInfo?.roomNotice = it }
    // An empty password clears setPassword; any non-empty one sets it true.
    update.password?.let { roomInfo?.setPassword = it.isNotEmpty() }
    // Either theme field present replaces both, so a missing one becomes null.
    if (update.themeImg != null || update.themeDynamicResource != null) {
        roomInfo?.themeImg = update.themeImg
        roomInfo?.themeDynamicResource = update.themeDynamicResource
    }
    update.adminList?.let { adminList ->
        val uid = roomService.currentUser().userId
        roomService.ensureLoaded()
        // The role is read before and after adminList is replaced, and updateRole runs only if it
        // differs.
        val oldRole = roomService.memberRoles().getRole(uid)
        roomInfo?.adminList = adminList
        roomService.ensureLoaded()
        val newRole = roomService.memberRoles().getRole(uid)
        if (oldRole != newRole) {
            roomService.ensureLoaded()
            roomService.memberRoles().updateRole(oldRole, newRole)
        }
    }

    roomInfo?.let { info -> notifyFlowDispatch { onNotifyJoinedRoomInfoUpdate(info) } }
}
