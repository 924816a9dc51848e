package com.lanlatix.weparty.room.sdk.data

import app.common.base.DownloadError

/**
 * The mic's mute is locked (the seat was muted for the user), so the user can't unmute it.
 */
class MicMuteLockedError : DownloadError()
