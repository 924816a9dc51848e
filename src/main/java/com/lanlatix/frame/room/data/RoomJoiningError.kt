package com.lanlatix.frame.room.data

import app.common.base.DownloadError

/**
 * A rejoin is already running.
 */
class RoomJoiningError : DownloadError()
