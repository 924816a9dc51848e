/*
 * Opens the "/userProfile" route from the clicked view's context, with the couple user's uid as
 * the "extra_uid" extra.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo

class UserProfileClickListener(private val item: CoupleUserInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        Router.createRequest(v.context, "/userProfile")
            .apply { intent.putExtra("extra_uid", item.uid) }
            .route()
    }

}
