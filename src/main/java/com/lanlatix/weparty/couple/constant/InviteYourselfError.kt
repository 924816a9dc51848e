/*
 * A DownloadError built with the localized couple_invite_self string at each construction.
 */
package com.lanlatix.weparty.couple.constant

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.couple.export.R

class InviteYourselfError : DownloadError(ResourceUtils.getString(R.string.couple_invite_self))
