/*
 * Opens the room an item was reported in when a help list card is clicked. It walks up from the
 * card's root view to its activity and, only when that is a FragmentActivity, builds a /room route
 * request whose intent carries an EnterRoomInfo with the reported room id and the user-help-list
 * join source.
 */
package app.userhelp

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import ui.binding.ProfileCardBinding
import app.ui.visibility.ViewVisibilityUtils

class RoomEnterClickListener(
    val adapter: BindingViewHolder<out ProfileCardBinding>,
    val binder: UserHelpItemViewBinder,
    val item: HelpDetailItemData
): View.OnClickListener {

    override fun onClick(v: View?) {
        val contentView = adapter.binding.root
        val activity = ViewVisibilityUtils.findActivity(contentView) as? FragmentActivity
        activity?.let { act ->
            val reportedRoomId = item.data.reportedRoomId
            val request = Router.createRequest(act, "/room")
            val info = EnterRoomInfo(reportedRoomId, JoinRoomFrom.USER_HELP_LIST.from)
            request.intent.putExtra("extra_enter_room_info", info)
            request.route()
        }

    }
}
