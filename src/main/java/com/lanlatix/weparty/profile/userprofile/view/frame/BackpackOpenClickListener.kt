/*
 * Click handler that opens the "/backpack" route through Router. It puts the frames backpack type
 * and index 1 on the request intent before routing.
 */
package com.lanlatix.weparty.profile.userprofile.view.frame

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.backpack.BackpackItemsType

class BackpackOpenClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val request = Router.createRequest(v.context, "/backpack")
        request.intent.putExtra("extra_type", BackpackItemsType.FRAMES.type)
        request.intent.putExtra("extra_index", 1)
        request.route()
    }
}
