/*
 * Forwards a click on a selectable backpack row to the adapter's listener as a selection, passing
 * the item and the position given at construction.
 */
package app.backpack.adapter

import android.view.View
import app.backpack.item.BackpackSelectItemData

/**
 * 选择
 */
internal class SelectClickListener(
    val owner: PackageGoodsAdapter,
    val item: BackpackSelectItemData,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener.onSelectClick(item, position)
    }
}
