/*
 * Tapping the profile view routes to the /room path from the activity hosting the binding's root;
 * if no activity is found the tap is ignored.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.message.databinding.LayoutMessageProfileViewBinding
import app.ui.visibility.findActivity

class RoomRouteClickListener(
    private val binding: LayoutMessageProfileViewBinding
): View.OnClickListener {

    override fun onClick(view: View) {
        val activity = binding.root.findActivity() ?: return
        Router.createRequest(activity, "/room").route()
    }

}
