/*
 * Whatever the result code or data, this routes from the owner's activity to the cover page and
 * passes the owner's user id as the "uid" extra.
 */
package com.lanlatix.weparty.profile.userprofile.component

import callbacks.ResultCallback
import com.lanlatix.frame.router.Router

class CoverClickListener2(
    private val owner: ProfileHeaderBgViewComp
) : ResultCallback {

    override fun onResult(resultCode: Int, data: Any?) {
        val request = Router.createRequest(owner.requireActivity(), "/userProfileCover")
        request.intent.putExtra("uid", owner.userId)
        request.route()
    }
}
