/*
 * DownloadError subclass whose message is the profile_id_no_exist string, looked up each time one
 * is constructed.
 */
package com.lanlatix.weparty.profile.data

import com.lanlatix.weparty.profile.R
import app.common.base.DownloadError
import resource.string

class IdNoExistError : DownloadError(R.string.profile_id_no_exist.string())
