/*
 * A DownloadError subtype built with no arguments, so it passes no text.
 */
package com.lanlatix.weparty.store.data

import app.common.base.DownloadError

class GoodAlreadySold : DownloadError()
