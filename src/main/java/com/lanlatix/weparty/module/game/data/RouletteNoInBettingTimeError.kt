/*
 * DownloadError subtype with no fields, so callers can only tell it apart by its class.
 */
package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError

class RouletteNoInBettingTimeError : DownloadError()
