/*
 * A download error for a failed save rename, built with no message argument.
 */
package com.lanlatix.weparty.module.gift.data

import app.common.base.DownloadError

class GiftSaveRenameError : DownloadError()
