/*
 * Opens a user's profile when an SVGA click area is tapped, looking up the area's tag in the title
 * component's userMap.
 */
package com.lanlatix.weparty.couple.view

import com.lanlatix.frame.router.Router
import com.opensource.svgaplayer.SVGAClickAreaListener
import app.ui.visibility.findActivity

class CoupleWeeklyTagListener(private val titleComp: CoupleWeeklyTitleComp) : SVGAClickAreaListener {
    override fun onClick(tag: String) {
        // Tags with no entry, entries holding null, and a binding that is not in an activity all
        // end the click without routing.
        if (!titleComp.userMap.keys.contains(tag)) {
            return
        }

        val userInfo = titleComp.userMap[tag] ?: return
        val activity = titleComp.binding.root.findActivity() ?: return
        Router
            .createRequest(activity, "/userProfile")
            .apply { intent.putExtra("extra_uid", userInfo.uid) }
            .route()
    }
}
