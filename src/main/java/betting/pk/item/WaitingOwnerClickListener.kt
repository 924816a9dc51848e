/*
 * Reports the waiting PK owner's uid and id to the adapter's WaitingListener.clickAvatar, with the
 * id passed through StringUtils2.toLongOrDefault using 0 as the default. Nothing happens without a
 * listener.
 */
package betting.pk.item

import android.view.View
import com.lanlatix.frame.util.StringUtils2
import tormeren.WaitForPKItemData

class WaitingOwnerClickListener(
    private val adapter: WaitingItemAdapter,
    private val item: WaitForPKItemData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener?.clickAvatar(
            item.data.ownerUid,
            StringUtils2.toLongOrDefault(0, item.data.ownerId)
        )

    }
}
