/*
 * Declares a DownloadError subclass that adds no fields or behaviour of its own.
 */
package com.lanlatix.weparty.account.data

import app.common.base.DownloadError

class AccountNotLoginError : DownloadError()
