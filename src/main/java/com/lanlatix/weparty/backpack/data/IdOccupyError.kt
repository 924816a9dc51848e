package com.lanlatix.weparty.backpack.data

import error.BaseError
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.weparty.backpack.export.R

/**
 * The message is read from resources when the error is constructed, so it follows the locale at
 * that moment.
 */
class IdOccupyError : BaseError(
    message = ResourceUtils.getString(R.string.backpack_gift_id_has_been_customize)
)
