/*
 * When an avatar in the follow list is tapped, reports an avatar button-click statistic and then
 * opens the user profile for the followed user's uid.
 */
package app.follow.adapter

import android.view.View
import app.follow.model.FollowItem
import app.ui.visibility.findActivity
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.follow.stat.FansFollowListStatEvent

class FollowItemAvatarClickListener(private val item: FollowItem) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reporting happens before any navigation check, so a tap is counted even when the view
        // has no BaseActivity or when followInfo.uid is not a valid Long and no profile opens.
        FansFollowListStatEvent(CommonEventValue.Action.BTN_CLICK)
            .apply { btnValue.set(FansFollowListStatEvent.Btn.AVATAR) }
            .report()
        (v.findActivity() as? BaseActivity)?.let { act ->
            item.followInfo.uid.toLongOrNull()?.let { id ->
                Router.createRequest(act, "/userProfile").apply {
                    intent.putExtra("extra_uid", id)
                }.route()
            }
        }
    }
}
