package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import com.lanlatix.frame.router.Router

/**
 * Profile - 封面点击事件
 */
internal class CoverClickListener(private val comp: ProfileHeaderBgViewComp) : View.OnClickListener {

    override fun onClick(v: View) {
        // The cover page gets the owner's uid, so it shows this profile's cover rather than the
        // viewer's.
        Router.createRequest(comp.requireActivity(), "/userProfileCover")
            .apply {
                intent.putExtra("uid", comp.userId)
            }
            .route()
    }
}
