/*
 * Error type that hands a caller-supplied message up to DownloadError.
 */
package com.lanlatix.weparty.game.data

import app.common.base.DownloadError

class GamePlayConflictError(override val msg: String) : DownloadError(msg = msg)
