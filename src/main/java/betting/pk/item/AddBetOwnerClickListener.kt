package betting.pk.item

import android.view.View
import com.lanlatix.frame.util.StringUtils2
import tormeren.PKResultItem

class AddBetOwnerClickListener(
    private val adapter: CoinDetailBinding,
    private val item: PKResultItem
) : View.OnClickListener {

    /**
     * Opens the owner's profile if a listener is set; an unparseable ownerId is sent as 0.
     */
    override fun onClick(v: View?) {
        adapter.clickListener?.clickAvatar(
            item.data.ownerUid,
            StringUtils2.toLongOrDefault(0, item.data.ownerId)
        )
    }
}
