/*
 * DownloadError subtype with no added members, named for GAid and Gclid failures.
 */
package com.lanlatix.weparty.attribution.data

import app.common.base.DownloadError

class GAidAndGclidBothGetError : DownloadError()
