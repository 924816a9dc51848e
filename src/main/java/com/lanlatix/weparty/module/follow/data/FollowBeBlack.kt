/*
 * A DownloadError whose message defaults to the localized profile_follow_be_black string resource.
 */
package com.lanlatix.weparty.module.follow.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.R

class FollowBeBlack(
    override val msg: String = StringResources.getString(R.string.profile_follow_be_black)
) : DownloadError()
