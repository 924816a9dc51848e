package com.lanlatix.weparty.party.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.party.R

/**
 * Description 未做修改
 */
internal class ActivityNothingChangeError : DownloadError(
    StringResources.getString(R.string.party_nothing_changed)
)
