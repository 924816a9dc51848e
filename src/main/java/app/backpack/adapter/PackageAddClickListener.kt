/*
 * Forwards a click on an item's add control to the adapter's listener, with that item and its
 * bound position.
 */
package app.backpack.adapter

import android.view.View
import app.backpack.item.BackpackSelectItemData

class PackageAddClickListener(
    val owner: PackageGoodsAdapter,
    val item: BackpackSelectItemData,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.listener.onAddClick(item, position)
    }
}
