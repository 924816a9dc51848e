/*
 * Routes to /userProfile with the uid from the item's userInfo as extra_uid, like
 * UserInfoClickListener. Taps are ignored when no activity is found.
 */
package ralderex.search

import android.view.View
import app.ui.visibility.findActivity
import com.lanlatix.frame.router.Router

internal class UserProfileClickListener(private val item: RaldeRexUserInfoItemData) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = view.findActivity()
        activity?.let {
            val request = Router.createRequest(it, "/userProfile")
            request.intent.putExtra("extra_uid", item.userInfo.uid)
            request.route()
        }
    }
}
