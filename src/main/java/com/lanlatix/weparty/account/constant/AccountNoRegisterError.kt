/*
 * Download error with no message, for an account that is not registered.
 */
package com.lanlatix.weparty.account.constant

import app.common.base.DownloadError

class AccountNoRegisterError : DownloadError()
