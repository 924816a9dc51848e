/*
 * Click listener that routes to the profile page of the uid it was built with, passing that uid as
 * extra_uid.
 */
package com.lanlatix.weparty.couple.view

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo

class CpProfileClickListener(
    private val cpInfo: CoupleUserInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        Router
            .createRequest(view.context, "/userProfile")
            .apply { intent.putExtra("extra_uid", cpInfo.uid) }
            .route()
    }
}
