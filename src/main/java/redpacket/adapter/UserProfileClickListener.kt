/*
 * Opens the "/userProfile" route for the grabber of the bound record.
 */
package redpacket.adapter

import android.view.View

import com.lanlatix.frame.router.Router
import app.redpacket.data.RedPacketGrabEvent
import app.ui.visibility.findActivity

class UserProfileClickListener(
    val holder: RedPacketReceiveAdapter.ReceiveViewHolder,
    val item: RedPacketGrabEvent
): View.OnClickListener {

    override fun onClick(v: View?) {
        holder.binding.run {
            // When no activity is found from the row's root view, the tap does nothing.
            findActivity(root)?.let {
                Router.createRequest(it, "/userProfile").apply {
                    // The grabber's uid travels as the "extra_uid" extra.
                    intent.putExtra("extra_uid", item.record.grabUid)
                }.route()
            }
        }
    }

}
