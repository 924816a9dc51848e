/*
 * DownloadError subtype built with the base defaults and no cause.
 */
package com.lanlatix.weparty.skin.data

import app.common.base.DownloadError

class SkinUnzipError : DownloadError()
