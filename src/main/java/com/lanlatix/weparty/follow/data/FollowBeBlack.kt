/*
 * A result model whose message defaults to the localized profile_follow_be_black string resource.
 */
package com.lanlatix.weparty.follow.data

import resource.ResourceUtils
import com.lanlatix.weparty.follow.export.R
import result.EmotionViewModel

class FollowBeBlack(
    override val msg: String = ResourceUtils.getString(R.string.profile_follow_be_black)
) : EmotionViewModel()
