package com.lanlatix.weparty.room.constant

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.room.R

/**
 * 麦位开启失败,由于用户被在房间禁麦
 */
class RoomMicOpenFailForUserMuteError : DownloadError(StringResources.getString(R.string.room_mic_open_fail_for_user_mute))
