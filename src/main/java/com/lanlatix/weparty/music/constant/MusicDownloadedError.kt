/*
 * DownloadError subclass with no members, told apart from others only by type.
 */
package com.lanlatix.weparty.music.constant

import app.common.base.DownloadError

class MusicDownloadedError : DownloadError()
