package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.frame.router.Router
import databinding.RoomEntryBinding
import extensions.activity

class RoomRouteClickListener(
    private val binding: RoomEntryBinding
): View.OnClickListener {

    override fun onClick(view: View) {
        // No route is opened when the view is not attached to an activity.
        val activity = binding.root.activity ?: return
        Router.createRequest(activity, "/room")!!.request()
    }

}
