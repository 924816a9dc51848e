package com.lanlatix.weparty.room.constant

import app.common.base.DownloadError

/**
 * 房间已经创建
 */
class RoomAlreadyCreate(
    var roomId: Long? = null
) : DownloadError()
