package com.lanlatix.weparty.room.constant

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.room.R

/**
 * 该麦位只允许被邀请
 */
class RoomMicOnlyPermitInviteError : DownloadError(StringResources.getString(R.string.room_mic_only_permit_invite))
