/*
 * On click, routes from the clicked view's context to /userProfile, passing the held
 * CoupleUserInfo uid as extra_uid.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo

class CpProfileClickListener(
    private val cpInfo: CoupleUserInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        Router.createRequest(v.context, "/userProfile").apply { intent.putExtra("extra_uid", cpInfo.uid) }.route()
    }
}
