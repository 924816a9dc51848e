/*
 * Provider object that looks up the room service only when invoked and returns that service's
 * member controller.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.room.core.RoomMemberHandler
import app.room.listener2.MemberRoleListener

internal object MemberControllerProvider : () -> RoomMemberHandler<MemberRoleListener> {
    /**
     * The lookup runs on every call.
     */
    override fun invoke(): RoomMemberHandler<MemberRoleListener> = getRoomService().getMemberController()
}
