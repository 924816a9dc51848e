/*
 * An error whose message is the localized room_no_select_mic_on_member string, resolved when the
 * error is constructed.
 */
package com.lanlatix.weparty.module.room.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.ResourceUtils

class RoomNoSelectMicOnMemberError : DownloadError(
    msg = ResourceUtils.getString(R.string.room_no_select_mic_on_member),
)
