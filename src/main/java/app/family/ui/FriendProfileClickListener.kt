/*
 * On tap, finds the host activity of the clicked view and routes to "/userProfile", passing the
 * friend's uid as "extra_uid".
 */
package app.family.ui

import android.view.View
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.family.data.FriendInfo

class FriendProfileClickListener(private val friend: FriendInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        // If no activity is found for the view, the tap does nothing.
        ViewVisibilityUtils.findActivity(v)?.let {
            val request = Router.createRequest(it, "/userProfile")
            request.intent.putExtra("extra_uid", friend.uid)
            request.route()
        }
    }
}
