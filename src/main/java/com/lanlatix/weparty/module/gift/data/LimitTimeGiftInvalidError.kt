/*
 * Subclasses the base DownloadError, imported here as Error, and supplies only its msg through the
 * constructor.
 */
package com.lanlatix.weparty.module.gift.data

import app.common.base.DownloadError as Error

class LimitTimeGiftInvalidError(override val msg: String) : Error()
