/*
 * An error carrying the localized room_not_in_room string as its message.
 */
package com.lanlatix.weparty.module.room.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.ResourceUtils

class RoomNotInRoomError : DownloadError(
    msg = ResourceUtils.getString(R.string.room_not_in_room),
)
