/*
 * Opens the VIP web page full screen through the router when the VIP entrance is tapped. Nothing
 * happens if the owner has no activity.
 */
package com.lanlatix.weparty.gift.components

import android.view.View
import app.weburl.WebUrls
import com.lanlatix.frame.router.Router

class OpenWebClickListener(
    private val owner: GiftPanelBottomOperateComp
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = owner.activity
        if (activity != null) {
            val request = Router.createRequest(activity, "/web/full_screen")
            request.intent.putExtra("extra_url", WebUrls.vipUrl)
            request.route()
        }
    }
}
