/*
 * Adds a distinct BaseError subclass, so callers can tell this failure apart by type.
 */
package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError as BaseError

class RouletteBettingBeWeedOutError : BaseError()
