/*
 * Sends the other side's uid and id from an InPKItemData to the clickListener of PkingItemBinder,
 * if one is set. The id goes through StringUtils2.toLongOrDefault with 0 as the default.
 */
package betting.pk.item

import android.view.View
import com.lanlatix.frame.util.StringUtils2
import tormeren.InPKItemData

class AvatarClickListener(
    private val adapter: PkingItemBinder,
    private val item: InPKItemData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.clickListener?.clickAvatar(
            item.data.otherUid,
            StringUtils2.toLongOrDefault(0, item.data.otherId)
        )
    }

}
