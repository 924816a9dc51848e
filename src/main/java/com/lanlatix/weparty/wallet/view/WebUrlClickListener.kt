/*
 * On tap, routes from the host's context to the full-screen web page, passing the URL in the
 * extra_url intent extra.
 */
package com.lanlatix.weparty.wallet.view

import android.view.View
import com.lanlatix.frame.router.Router

internal class WebUrlClickListener(val host: RechargeCoinDetailPopup, val url: String) : View.OnClickListener {

    override fun onClick(v: View) {
        val navigator = Router.createRequest(host.context, "/web/full_screen")
        navigator.intent.putExtra("extra_url", url)
        navigator.route()
    }
}
