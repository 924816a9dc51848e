/*
 * Download error whose message is the localized string for an id that does not exist.
 */
package com.lanlatix.weparty.userprotect.data

import app.common.base.DownloadError
import com.lanlatix.weparty.userprotect.R
import resource.str

class IdNoExistError : DownloadError(str(R.string.user_protect_id_no_exist))
