/*
 * Hands a click on a backpack item to the adapter's fragment as a send, passing only the item's
 * packageInfo.
 */
package app.backpack.adapter

import android.view.View
import app.backpack.item.BackpackItemData

/**
 * 赠送
 */
internal class SendClickListener(
    val owner: BackpackItemsAdapter,
    val item: BackpackItemData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.fragment.onSendClick(item.packageInfo)
    }
}
