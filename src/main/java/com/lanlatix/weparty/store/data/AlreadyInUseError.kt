/*
 * A DownloadError whose constructor argument is built from the store_already_in_use string
 * resource and goodName.
 */
package com.lanlatix.weparty.store.data

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.store.export.R

class AlreadyInUseError(val goodName: String) : DownloadError(
    ResourceUtils.getString(R.string.store_already_in_use, goodName)
)
