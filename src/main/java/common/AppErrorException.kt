package common

import app.common.base.DownloadError

/**
 * A request the app could not complete, reported without the server's own error (the caller only
 * tells the user that it failed).
 */
class AppErrorException : DownloadError()
