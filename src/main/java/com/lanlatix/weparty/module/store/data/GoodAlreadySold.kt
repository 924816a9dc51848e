/*
 * A DownloadError subclass made with the no-argument super constructor.
 */
package com.lanlatix.weparty.module.store.data

import app.common.base.DownloadError

class GoodAlreadySold : DownloadError()
