/*
 * DownloadError subclass carrying the profile_edit_birthday_limit string as its message, looked up
 * at construction time.
 */
package com.lanlatix.weparty.profile.data

import com.lanlatix.weparty.profile.R
import app.common.base.DownloadError
import resource.string

class ProfileEditBirthdayLimitError : DownloadError(R.string.profile_edit_birthday_limit.string())
