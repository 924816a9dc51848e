/*
 * Download error whose message is the localized registration limit text.
 */
package com.lanlatix.weparty.account.constant

import app.common.base.DownloadError
import resource.getString

import com.lanlatix.weparty.account.R

class AccountLoginRegisterLimitError : DownloadError(
    msg = getString(R.string.account_register_limit)
)
