/*
 * Opens the profile of the reported user when a help list card is clicked. It finds the activity
 * hosting the card's root view and, only for a FragmentActivity, routes to /userProfile with the
 * reported uid in the extra_uid intent extra; otherwise the click does nothing.
 */
package app.userhelp

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.router.Router
import ui.binding.ProfileCardBinding
import app.ui.visibility.ViewVisibilityUtils

class UserProfileClickListener(
    val adapter: BindingViewHolder<out ProfileCardBinding>,
    val binder: UserHelpItemViewBinder,
    val item: HelpDetailItemData,
): View.OnClickListener {

    override fun onClick(v: View?) {
        val contentView = adapter.binding.root
        val activity = ViewVisibilityUtils.findActivity(contentView) as? FragmentActivity
        activity?.let { act ->
            val reportedUid = item.data.reportedUid
            val request = Router.createRequest(act, "/userProfile")
            request.intent.putExtra("extra_uid", reportedUid)
            request.route()
        }

    }
}
