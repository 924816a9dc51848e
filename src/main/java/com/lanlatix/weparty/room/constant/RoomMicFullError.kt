package com.lanlatix.weparty.room.constant

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.room.R

/**
 * 麦位已满时返回的错误
 */
class RoomMicFullError : DownloadError(StringResources.getString(R.string.room_mic_full))
