/*
 * An error whose message is the localized room_not_in_room string, looked up on creation.
 */
package com.lanlatix.weparty.room.data

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.room.export.R

class RoomNotInRoomError : DownloadError(ResourceUtils.getString(R.string.room_not_in_room))
