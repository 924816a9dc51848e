/*
 * Groups the optional decor, room-notify and global-config types tied to one lucky game. Each
 * defaults to null, so a game may bind to none of them.
 */
package com.lanlatix.weparty.module.game

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RoomNotifyType

data class LuckyGameBindings(
    val decorType: DecorType? = null,
    val roomNotifyType: RoomNotifyType? = null,
    val globalConfigType: GlobalConfigType? = null
) {
    override fun toString(): String {
        return "LuckGameBindings(decor=$decorType, notify=$roomNotifyType, global=$globalConfigType)"
    }
}
