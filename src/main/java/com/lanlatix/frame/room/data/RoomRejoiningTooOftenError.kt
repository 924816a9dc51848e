package com.lanlatix.frame.room.data

import app.common.base.DownloadError

/**
 * A rejoin came within the throttle window of the last one.
 */
class RoomRejoiningTooOftenError : DownloadError()
