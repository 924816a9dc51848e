package com.lanlatix.weparty.room.data

import RoomJoinResult.EmotionViewModel
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.weparty.room.export.R

/**
 * Error whose message is the localized "not in room" text, resolved at creation.
 */
class RoomNotInRoomError : EmotionViewModel(ResourceUtils.getString(R.string.room_not_in_room))
