package com.lanlatix.frame.room.data

import app.common.base.DownloadError

/**
 * The room asked for does not exist (for the user's own room: they have not created one yet).
 */
class RoomNoExistError : DownloadError()
