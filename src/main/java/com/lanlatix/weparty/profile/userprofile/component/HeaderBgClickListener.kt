package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import com.lanlatix.frame.router.Router

/**
 * Profile - 头部背景点击事件: a tap on the header background (the cover banner itself, outside its
 * pages) opens the cover page of this profile's owner, as a tap on a cover does.
 */
internal class HeaderBgClickListener(private val comp: ProfileHeaderBgViewComp) : View.OnClickListener {

    override fun onClick(v: View) {
        Router.createRequest(comp.requireActivity(), "/userProfileCover")
            .apply {
                intent.putExtra("uid", comp.userId)
            }
            .route()
    }
}
