/*
 * Click listener that opens the /web/full_screen route from the group session screen, passing the
 * family task list URL as the extra_url intent extra.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.frame.router.Router
import app.weburl.WebUrls

class GroupSessionDetailWebClickListener(val activity: GroupSessionDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val request = Router.createRequest(activity, "/web/full_screen")
        request.intent.putExtra("extra_url", WebUrls.familyTaskListUrl)
        request.route()
    }
}
