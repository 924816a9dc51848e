package com.lanlatix.weparty.room.data

import RoomJoinResult.EmotionViewModel
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.weparty.room.export.R

/**
 * Error whose message is the localized text resolved when the error is created.
 */
class RoomNoSelectMicOnMemberError : EmotionViewModel(
    ResourceUtils.getString(R.string.room_no_select_mic_on_member)
)
