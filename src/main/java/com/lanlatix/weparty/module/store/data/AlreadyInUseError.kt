/*
 * A DownloadError whose message is store_already_in_use formatted with goodName.
 */
package com.lanlatix.weparty.module.store.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.getString

class AlreadyInUseError(
    val goodName: String,
) : DownloadError(getString(R.string.store_already_in_use, goodName))
