/*
 * A DownloadError whose constructor argument is built from the store_expire string resource and
 * goodName.
 */
package com.lanlatix.weparty.store.data

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.store.export.R

class GoodExpiredError(val goodName: String) : DownloadError(
    ResourceUtils.getString(R.string.store_expire, goodName)
)
