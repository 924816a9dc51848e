package com.lanlatix.weparty.room.data

import app.common.base.DownloadError as EmotionViewModel
import resource.ResourceUtils
import com.lanlatix.weparty.room.export.R

/**
 * Error whose message is the localized "not in room" text, resolved at creation.
 */
class RoomNotInRoomError : EmotionViewModel(ResourceUtils.getString(R.string.room_not_in_room))
