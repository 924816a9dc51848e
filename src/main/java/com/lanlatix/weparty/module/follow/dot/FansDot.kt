/*
 * A dot group named FansDot that starts with no children. On creation it launches a coroutine that
 * asks FollowModule.isFollowSupported() and posts a NormalDot built from the data only on a
 * Result2.Success.
 */
package com.lanlatix.weparty.module.follow.dot

import app.common.base.Result2
import com.lanlatix.frame.dot.DotGroup
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.weparty.module.follow.FollowModule
import kotlinx.coroutines.launch

class FansDot : DotGroup("FansDot", arrayListOf()) {

    init {
        launch {
            (FollowModule.isFollowSupported() as? Result2.Success)?.also {
                postDot(NormalDot(it.data))
            }
        }
    }
}
