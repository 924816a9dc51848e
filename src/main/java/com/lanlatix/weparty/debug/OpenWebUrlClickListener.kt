/*
 * On click, saves the socket URL first, then opens the full-screen web route with the inputFive
 * text as "extra_url".
 */
package com.lanlatix.weparty.debug

import android.view.View
import com.lanlatix.frame.router.Router

class OpenWebUrlClickListener(
    private val activity: DebugActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.saveSocketUrl()
        val url = activity.getBinding().inputFive.text.toString()
        // An empty field still saves the socket URL but opens nothing.
        if (url.isNotEmpty()) {
            Router.createRequest(activity, "/web/full_screen").apply {
                intent.putExtra("extra_url", url)
            }.route()
        }
    }
}
