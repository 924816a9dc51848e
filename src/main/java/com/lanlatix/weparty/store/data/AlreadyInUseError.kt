package com.lanlatix.weparty.store.data

import app.common.base.DownloadError as ViewState
import resource.ResourceUtils
import com.lanlatix.weparty.store.export.R

/**
 * The message is resolved once, when the instance is built, with goodName filled into the
 * store_already_in_use text.
 */
class AlreadyInUseError(val goodName: String) : ViewState(
    ResourceUtils.getString(R.string.store_already_in_use, goodName)
)
