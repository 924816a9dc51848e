/*
 * Click listener that opens the user profile route for the subscriber it was built with, passing
 * that user's uid as extra_uid.
 */
package party.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.party.data.PartySubscriberItem
import app.ui.visibility.findActivity

class SubscriberClickListener(private val item: PartySubscriberItem) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the view has no activity, findActivity yields null and the safe calls skip the extra
        // and the route, so nothing happens.
        findActivity(view)?.let { Router.createRequest(it, "/userProfile") }?.apply {
            intent.putExtra("extra_uid", item.userInfo.uid)
        }?.route()
    }

}
