/*
 * An error whose message is the localized room_no_select_mic_on_member string, looked up when the
 * instance is created.
 */
package com.lanlatix.weparty.room.data

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.room.export.R

class RoomNoSelectMicOnMemberError : DownloadError(
    ResourceUtils.getString(R.string.room_no_select_mic_on_member)
)
