/*
 * Hands a click on a backpack item to the adapter's fragment as a use, passing only the item's
 * packageInfo.
 */
package app.backpack.adapter

import android.view.View
import app.backpack.item.BackpackItemData

/**
 * 使用
 */
internal class UseClickListener(
    val owner: BackpackItemsAdapter,
    val item: BackpackItemData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.fragment.onUseClick(item.packageInfo)
    }
}
