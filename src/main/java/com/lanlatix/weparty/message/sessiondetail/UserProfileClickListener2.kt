/*
 * On click, finds the activity hosting the holder's view and routes to "/userProfile", passing the
 * item's uid as "extra_uid".
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.router.Router
import app.ui.binding12.UserDetailBinding
import app.im.session.ProfileMessageContent
import app.ui.visibility.findActivity

class UserProfileClickListener2(
    val holder: BindingViewHolder<*>,
    val item: ProfileMessageContent
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The cast requires the holder to wrap a UserDetailBinding; any other binding throws
        // ClassCastException.
        val binding = holder.binding as UserDetailBinding
        // If no activity is found, the click does nothing.
        binding.root.findActivity()?.let {
            val request = Router.createRequest(it, "/userProfile")
            request.intent.putExtra("extra_uid", item.uid)
            request.route()
        }
    }
}
