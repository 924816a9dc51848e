/*
 * Error built through DownloadError's no-argument constructor, so it passes no message string.
 */
package com.lanlatix.weparty.theme.data

import app.common.base.DownloadError

class ThemeSaveRenameError : DownloadError()
