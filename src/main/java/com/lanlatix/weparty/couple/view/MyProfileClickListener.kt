/*
 * Click listener that routes to the profile page for the uid it holds, passing it as extra_uid.
 * CoupleRankingComp builds it with the current user's info.
 */
package com.lanlatix.weparty.couple.view

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo

class MyProfileClickListener(
    private val myInfo: CoupleUserInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        Router
            .createRequest(view.context, "/userProfile")
            .apply { intent.putExtra("extra_uid", myInfo.uid) }
            .route()
    }
}
