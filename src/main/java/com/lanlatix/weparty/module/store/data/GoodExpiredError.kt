/*
 * A DownloadError whose message is store_expire formatted with goodName.
 */
package com.lanlatix.weparty.module.store.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.getString

class GoodExpiredError(
    val goodName: String
) : DownloadError(getString(R.string.store_expire, goodName))
