/*
 * Error built from the localized pk_setup_in_progress_tip string.
 */
package com.lanlatix.weparty.pk.data

import app.common.base.DownloadError
import com.lanlatix.weparty.pk.R
import resource.getString

class ModifyInProgress : DownloadError(getString(R.string.pk_setup_in_progress_tip))
