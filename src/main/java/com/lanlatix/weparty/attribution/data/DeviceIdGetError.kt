/*
 * DownloadError subtype with no added members, named for device ID failures.
 */
package com.lanlatix.weparty.attribution.data

import app.common.base.DownloadError

class DeviceIdGetError : DownloadError()
