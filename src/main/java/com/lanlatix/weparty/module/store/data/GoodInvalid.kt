/*
 * A DownloadError subclass that passes no message to its super constructor.
 */
package com.lanlatix.weparty.module.store.data

import app.common.base.DownloadError

class GoodInvalid : DownloadError()
