/*
 * Download error for a failed login auth that keeps the nullable status code.
 */
package com.lanlatix.weparty.account.constant

import app.common.base.DownloadError
import resource.getString

import com.lanlatix.weparty.account.R

class AccountLoginAuthError(val statusCode: Int?) : DownloadError(
    msg = getString(R.string.account_auth_error)
)
