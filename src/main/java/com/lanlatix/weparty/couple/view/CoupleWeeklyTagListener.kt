package com.lanlatix.weparty.couple.view

import com.lanlatix.frame.router.Router
import com.opensource.svgaplayer.s5SS55s55_2
import app.ui.visibility.findActivity

class CoupleWeeklyTagListener(private val titleComp: CoupleWeeklyTitleComp) : s5SS55s55_2 {
    /**
     * Tags absent from userMap are ignored, so only tags registered there open a profile.
     */
    override fun sss55SSsS5(tag: String) {
        if (!titleComp.userMap.keys.contains(tag)) {
            return
        }

        val userInfo = titleComp.userMap[tag] ?: return
        // Without an enclosing activity the tap does nothing, since the route request needs one.
        val activity = titleComp.binding.root.findActivity() ?: return
        Router
            .createRequest(activity, "/userProfile")
            .apply { intent.putExtra("extra_uid", userInfo.uid) }
            .route()
    }
}
