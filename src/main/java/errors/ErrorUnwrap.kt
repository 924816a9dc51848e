package errors

import app.common.base.DownloadError
import errormap.mapServerError

/**
 * The typed error a failed call stands for: a server code that has its own error (not enough
 * currency) becomes that error, so the caller can test it with `is`; any other error as it came.
 */
fun DownloadError.unwrap(): DownloadError = mapServerError(this)
