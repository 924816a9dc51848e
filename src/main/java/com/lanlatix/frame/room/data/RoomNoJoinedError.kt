package com.lanlatix.frame.room.data

import app.common.base.DownloadError

/**
 * No room is joined (the call needs a joined room).
 */
class RoomNoJoinedError : DownloadError()
