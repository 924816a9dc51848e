package party.error

import app.common.base.DownloadError

/** The error as the activity pages show it (see ErrorMapper.mapError). */
fun DownloadError.mapError(): DownloadError = ErrorMapper.mapError(this)
