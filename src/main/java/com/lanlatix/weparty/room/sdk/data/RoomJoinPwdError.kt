/*
 * DownloadError whose message is the room_wrong_pwd string resource, formatted with
 * remainingCount.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.room.R

class RoomJoinPwdError(remainingCount: Int) :
    DownloadError(StringResources.getString(R.string.room_wrong_pwd, remainingCount))
