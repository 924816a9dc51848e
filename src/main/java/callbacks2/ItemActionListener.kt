/*
 * Single-method callback that is invoked when a store pair item is clicked.
 */
package callbacks2

import app.store.list.StorePairGoodItemData

fun interface ItemActionListener {
    /**
     * 商品点击事件
     */
    fun onItemClick(item: StorePairGoodItemData)
}
