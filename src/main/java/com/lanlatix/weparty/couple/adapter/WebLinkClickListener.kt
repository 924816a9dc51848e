/*
 * Opens the "/web/full_screen" route with the title item's rulesUrl as "extra_url". The request
 * starts from the activity found from the clicked view, and the click does nothing if no activity
 * is found.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.data.CoupleTitleData
import app.ui.visibility.findActivity

class WebLinkClickListener(private val item: CoupleTitleData) : View.OnClickListener {
    override fun onClick(view: View) {
        view.findActivity()?.let {
            Router.createRequest(it, "/web/full_screen")
                .apply { intent.putExtra("extra_url", item.rulesUrl) }
                .route()
        }
    }
}
