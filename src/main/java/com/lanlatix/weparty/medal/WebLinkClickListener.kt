/*
 * Opens the medal rule page through the full-screen web route when clicked.
 */
package com.lanlatix.weparty.medal

import android.view.View
import com.lanlatix.frame.router.Router
import app.weburl.WebUrls

class WebLinkClickListener(private val headerComp: MedalListHeaderComp) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If no activity is attached, the click is ignored.
        headerComp.activity?.let { activity ->
            val request = Router.createRequest(activity, "/web/full_screen")
            request.intent.putExtra("extra_url", WebUrls.medalRuleUrl)
            request.route()
        }
    }
}
