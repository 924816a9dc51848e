/*
 * Clickable link span that runs the base click handling, then opens WebUrls.serviceTermsUrl in the
 * full-screen web route.
 */
package com.lanlatix.weparty.account.login

import android.view.View
import androidx.annotation.ColorInt
import com.lanlatix.frame.commonui.widget.LinkClickableSpan
import com.lanlatix.frame.router.Router
import app.weburl.WebUrls

class PrivacyLinkSpan(val activity: LoginActivity, @ColorInt color: Int) :
    LinkClickableSpan(color) {
    override fun onClick(widget: View) {
        super.onClick(widget)
        Router.createRequest(activity, "/web/full_screen").also {
            // The page address goes with the request as the extra_url intent extra.
            it.intent.putExtra("extra_url", WebUrls.serviceTermsUrl)
        }.route()
    }

}
