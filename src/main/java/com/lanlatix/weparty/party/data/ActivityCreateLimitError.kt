package com.lanlatix.weparty.party.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.party.R

/**
 * Description 创建派对达到上限的异常
 */
internal class ActivityCreateLimitError : DownloadError(
    StringResources.getString(R.string.party_create_activity_limit)
)
