/*
 * Forwards a view click to the binder's clickListener, if set, with the owner's uid and its
 * ownerId converted by StringUtils2.toLongOrDefault.
 */
package betting.pk.item

import android.view.View
import tormeren.InPKItemData
import com.lanlatix.frame.util.StringUtils2

class AvatarClickListener2(val binder: PkingItemBinder,val item:InPKItemData):View.OnClickListener {
    override fun onClick(v: View?) {
        binder.clickListener?.clickAvatar(item.data.ownerUid,StringUtils2.toLongOrDefault(0L, item.data.ownerId))
    }
}
