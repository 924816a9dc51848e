/*
 * On tap, passes the owner's uid to the optional clickListener of PKResultAdapter, together with
 * ownerId run through StringUtils2.toLongOrDefault with 0 as the default. Nothing happens when
 * clickListener is null.
 */
package betting.pk.item

import android.view.View
import com.lanlatix.frame.util.StringUtils2
import tormeren.PKResultItemData
import viewbinder.PKResultAdapter

class AddBetOwnerClickListener(
    private val adapter: PKResultAdapter,
    private val item: PKResultItemData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.clickListener?.clickAvatar(
            item.data.ownerUid,
            StringUtils2.toLongOrDefault(0, item.data.ownerId)
        )
    }
}
