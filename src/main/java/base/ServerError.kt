package base

import app.common.base.DownloadError

/**
 * A refusal the server answered with, carrying the message to show (e.g. the couple invite
 * errors, built from their localized string).
 */
open class ServerError(msg: String) : DownloadError(msg)
