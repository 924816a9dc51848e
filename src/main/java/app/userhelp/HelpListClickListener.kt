/*
 * Opens the penalize-action dialog when a help list card is clicked. It walks up from the card's
 * root view to its activity and, only when that is a FragmentActivity, asks the activity-scoped
 * HelpListViewModel to show the dialog for the item's data; otherwise the click does nothing.
 */
package app.userhelp

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.userprotect.viewmodel.HelpListViewModel
import ui.binding.ProfileCardBinding
import app.ui.visibility.ViewVisibilityUtils

class HelpListClickListener(
    val adapter: BindingViewHolder<out ProfileCardBinding>,
    val binder: UserHelpItemViewBinder,
    val item: HelpDetailItemData
): View.OnClickListener {

    override fun onClick(v: View?) {
        val contentView = adapter.binding.root
        val activity = ViewVisibilityUtils.findActivity(contentView) as? FragmentActivity
        activity?.let { act ->
            ViewModelProvider(act)[HelpListViewModel::class.java].showPenalizeActionDialog(item.data)
        }

    }
}
