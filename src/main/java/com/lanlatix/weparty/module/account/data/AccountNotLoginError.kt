/*
 * Error type for account requests made without a login, built on DownloadError.
 */
package com.lanlatix.weparty.module.account.data

import app.common.base.DownloadError

class AccountNotLoginError : DownloadError()
