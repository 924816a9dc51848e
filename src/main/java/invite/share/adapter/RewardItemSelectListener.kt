/*
 * On tap, asks the adapter's shareComp to share through the item's share channel, passing false as
 * the second argument.
 */
package invite.share.adapter

import android.view.View
import com.lanlatix.weparty.share.data.ShareItemData

class RewardItemSelectListener(
    val adapter: BigSupportInviteShareAdapter,
    val item: ShareItemData,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.shareComp.share(item.shareChannel, false)
    }
}
