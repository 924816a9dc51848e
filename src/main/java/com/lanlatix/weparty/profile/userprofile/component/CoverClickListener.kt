/*
 * On any result callback, ignoring both arguments, routes from comp's activity to
 * /userProfileCover, passing comp.userId as the "uid" extra.
 */
package com.lanlatix.weparty.profile.userprofile.component

import callbacks.ResultCallback
import com.lanlatix.frame.router.Router

/**
 * Profile - 封面点击事件
 */
internal class CoverClickListener(private val comp: ProfileHeaderBgViewComp) : ResultCallback {

    override fun onResult(i: Int, obj: Any?) {
        Router.createRequest(comp.requireActivity(), "/userProfileCover")
            .apply {
                intent.putExtra("uid", comp.userId)
            }
            .route()
    }
}
