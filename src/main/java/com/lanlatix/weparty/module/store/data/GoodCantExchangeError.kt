/*
 * A DownloadError whose message is always the store_id_exchange_limit string.
 */
package com.lanlatix.weparty.module.store.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.getString

class GoodCantExchangeError : DownloadError(getString(R.string.store_id_exchange_limit))
