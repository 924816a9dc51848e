/*
 * A DownloadError whose message is the unsupported mic seat index string, resolved from resources
 * when each instance is constructed.
 */
package com.lanlatix.weparty.room.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources

class RoomMicIndexUnSupportError : DownloadError(StringResources.getString(com.lanlatix.weparty.room.R.string.room_mic_seat_index_unsupport))
