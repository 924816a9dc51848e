/*
 * Download error for a banned login, formatting the reason and ban time into its message.
 */
package com.lanlatix.weparty.account.constant

import app.common.base.DownloadError
import resource.getString

import com.lanlatix.weparty.account.R

class AccountBannedError(reason: String, banTime: String) : DownloadError(
    msg = getString(R.string.account_login_banned, reason, banTime)
)
