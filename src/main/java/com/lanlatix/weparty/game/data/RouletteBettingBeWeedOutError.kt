/*
 * Marker error that subclasses DownloadError and is constructed with no message.
 */
package com.lanlatix.weparty.game.data

import app.common.base.DownloadError

class RouletteBettingBeWeedOutError : DownloadError()
