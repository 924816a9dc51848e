/*
 * Opens the "/userProfile" route for one FlagUserInfo, passing its uid under the "extra_uid"
 * intent extra.
 */
package app.rank.ui

import android.view.View

import com.lanlatix.frame.router.Router

import room.notify.FlagUserInfo

import app.ui.visibility.ViewVisibilityUtils

class FlagUserClickListener(
    private val item: FlagUserInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The click does nothing when no activity can be found from the clicked view.
        ViewVisibilityUtils.findActivity(v)?.let { activity ->
            Router.createRequest(activity, "/userProfile")
                .apply { intent.putExtra("extra_uid", item.uid) }
                .route()
        }
    }
}
