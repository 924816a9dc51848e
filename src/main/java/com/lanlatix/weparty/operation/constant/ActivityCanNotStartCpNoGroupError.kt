/*
 * A DownloadError whose message is the localized operation_activity_cannot_start_cp_no_group text,
 * looked up on each construction.
 */
package com.lanlatix.weparty.operation.constant

import app.common.base.DownloadError
import com.lanlatix.weparty.operation.R
import resource.ResourceUtils as StringResources

class ActivityCanNotStartCpNoGroupError : DownloadError(StringResources.getString(R.string.operation_activity_cannot_start_cp_no_group))
