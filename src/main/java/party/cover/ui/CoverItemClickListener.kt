/*
 * Handles the icon click on a cover item; only an uploaded cover reacts, and it deletes itself.
 */
package party.cover.ui

import android.view.View
import com.lanlatix.weparty.party.data.PartyCoverItem
import com.lanlatix.weparty.party.data.PartyFooterItem

class CoverItemClickListener(
        val item: PartyCoverItem,
        private val adapter: CoverAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (item.isUpload) {
            //添加删除动作
            adapter.listener.let { activity ->
                val index = activity.displayItems.indexOfFirst { it as? PartyCoverItem != null && it.isUpload }
                activity.displayItems.removeAt(index)
                activity.pendingCoverPath = null
                activity.displayItems.add(0, PartyFooterItem)
                activity.coverListAdapter.value.submitList(activity.displayItems)
            }
        }
    }

}
