package com.lanlatix.weparty.room.constant

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.room.R

/**
 * Vip不可被踢
 */
class RoomCantKickAntiKickError(
    var vipLevel: Int
) : DownloadError(
    StringResources.getString(
        R.string.room_cant_kick_vip_tip, LevelModule.getLevelName(vipLevel)
    )
)
