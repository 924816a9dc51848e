/*
 * DownloadError whose message is the room_join_fail string resource, read at construction.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.room.R

class RoomJoinNotSameRegionError: DownloadError(StringResources.getString(R.string.room_join_fail))
