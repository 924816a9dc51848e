/*
 * An empty DownloadError subclass that is recognized only by its type.
 */
package com.lanlatix.weparty.game.data

import app.common.base.DownloadError

class RouletteInValidRoomIdError : DownloadError()
