package com.lanlatix.frame.room.data

import app.common.base.DownloadError

/**
 * The joined room changed while the request was running, so its answer belongs to another room.
 */
class RoomJoinedChangedError : DownloadError()
