/*
 * A DownloadError built with the localized couple_friend_over string, looked up on each
 * construction.
 */
package com.lanlatix.weparty.couple.constant

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.couple.export.R

class IntimacyOverFriendError : DownloadError(ResourceUtils.getString(R.string.couple_friend_over))
