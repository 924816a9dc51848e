/*
 * Opens the room screen when a profile message is clicked: it finds the activity hosting the
 * item's view and routes to /room with the message's room ID and the profile join source.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import app.ui.binding12.UserDetailBinding
import app.im.session.ProfileMessageContent
import app.ui.visibility.findActivity

class EnterRoomClickListener(
    private val holder: BindingViewHolder<*>,
    private val item: ProfileMessageContent
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Nothing happens if no activity is found, and roomId must be non-null or the click
        // throws.
        holder.binding.root.findActivity()?.let {
            Router.createRequest(it, path = "/room")
                .apply { intent.putExtra(
                    "extra_enter_room_info",
                    EnterRoomInfo(item.roomId!!, JoinRoomFrom.PROFILE.from)
                ) }
                .route()
        }
    }

}
