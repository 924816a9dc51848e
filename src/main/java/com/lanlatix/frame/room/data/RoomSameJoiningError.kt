package com.lanlatix.frame.room.data

import app.common.base.DownloadError

/**
 * A join of the same room is already running.
 */
class RoomSameJoiningError : DownloadError()
