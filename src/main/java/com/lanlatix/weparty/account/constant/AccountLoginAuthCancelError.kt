/*
 * Download error with no message, for a cancelled login auth step.
 */
package com.lanlatix.weparty.account.constant

import app.common.base.DownloadError

class AccountLoginAuthCancelError : DownloadError()
