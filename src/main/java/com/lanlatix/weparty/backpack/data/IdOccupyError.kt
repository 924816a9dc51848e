/*
 * Error type built on the base download error, whose message is read from a string resource when
 * constructed.
 */
package com.lanlatix.weparty.backpack.data

import app.common.base.DownloadError as BaseError
import resource.ResourceUtils
import com.lanlatix.weparty.backpack.export.R

class IdOccupyError : BaseError(
    msg = ResourceUtils.getString(R.string.backpack_gift_id_has_been_customize)
)
