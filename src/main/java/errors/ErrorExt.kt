package errors

import app.account.error.AccountErrorMapper
import app.common.base.DownloadError

/**
 * The error as the account pages show it: server codes become their account errors
 * (AccountErrorMapper.toAccountError).
 */
fun DownloadError.downloadErrorOf(): DownloadError = AccountErrorMapper.toAccountError(this)
