package com.lanlatix.weparty.store.data

import app.common.base.DownloadError as ViewState
import resource.ResourceUtils
import com.lanlatix.weparty.store.export.R

/**
 * Message text is fixed and resolved at construction, so it takes no arguments.
 */
class GoodCantExchangeError : ViewState(
    ResourceUtils.getString(R.string.store_id_exchange_limit)
)
