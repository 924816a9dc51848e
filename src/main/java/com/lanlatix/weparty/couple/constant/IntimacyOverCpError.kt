package com.lanlatix.weparty.couple.constant

import RoomJoinResult.MTMServiceException
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.weparty.couple.export.R

/**
 * Message text is resolved from resources when the error is constructed, so it follows the locale
 * current at that moment.
 */
class IntimacyOverCpError : MTMServiceException(ResourceUtils.getString(R.string.couple_over))
