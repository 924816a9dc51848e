package com.lanlatix.weparty.family.home

import android.view.View
import com.lanlatix.frame.router.Router
import app.weburl.WebUrls

class WebFullScreenClickListener(val activity: FamilyHomeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The rule page URL is added to the intent before routing, so the web screen receives it
        // on launch.
        Router.createRequest(activity, "/web/full_screen").also { routerAction ->
            routerAction.intent.putExtra("extra_url", WebUrls.familyRuleUrl)
        }.route()
    }
}
