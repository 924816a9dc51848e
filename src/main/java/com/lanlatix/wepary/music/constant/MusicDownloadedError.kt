/*
 * Marks one DownloadError case by its subtype alone; it adds no state.
 */
package com.lanlatix.wepary.music.constant

import app.common.base.DownloadError

internal class MusicDownloadedError : DownloadError()
