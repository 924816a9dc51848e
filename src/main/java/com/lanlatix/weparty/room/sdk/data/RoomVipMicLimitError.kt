package com.lanlatix.weparty.room.sdk.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.level.LevelModule

/**
 * VIP麦位权限不足
 */
class RoomVipMicLimitError : DownloadError(StringResources.getString(R.string.common_can_not_open_super_mic, LevelModule.getLevelName(4)))
