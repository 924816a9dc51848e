/*
 * A DownloadError built from the store_id_exchange_limit string resource, with no constructor
 * arguments.
 */
package com.lanlatix.weparty.store.data

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.store.export.R

class GoodCantExchangeError : DownloadError(
    ResourceUtils.getString(R.string.store_id_exchange_limit)
)
