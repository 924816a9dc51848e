/*
 * DownloadError whose message is the room_kick_out_tip string resource, read at construction.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.room.R

class RoomJoinBanError: DownloadError(StringResources.getString(R.string.room_kick_out_tip))
