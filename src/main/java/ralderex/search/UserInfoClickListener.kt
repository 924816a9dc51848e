/*
 * Opens the profile screen for a tapped user by routing to /userProfile with the user's uid as
 * extra_uid. Nothing happens when no activity is found for the view.
 */
package ralderex.search

import android.view.View
import app.ui.visibility.findActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class UserInfoClickListener(private val userInfo: UserInfo) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = view.findActivity()
        activity?.let {
            val request = Router.createRequest(it, "/userProfile")
            request.intent.putExtra("extra_uid", userInfo.uid)
            request.route()
        }
    }
}
