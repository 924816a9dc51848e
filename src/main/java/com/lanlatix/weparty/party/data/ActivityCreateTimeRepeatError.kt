/*
 * Error carrying the localized repeated-creation-time message, read from string resources when the
 * error is constructed.
 */
package com.lanlatix.weparty.party.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.party.R

class ActivityCreateTimeRepeatError : DownloadError(
    StringResources.getString(R.string.party_select_create_time_repeat)
)
