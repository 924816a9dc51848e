/*
 * DownloadError whose message is the room_enter_room_password string resource, read at
 * construction.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.room.R

class RoomJoinNeedPwdError: DownloadError(StringResources.getString(R.string.room_enter_room_password))
