/*
 * Pairs a store goods entry with a mutable selection flag, unselected by default.
 */
package app.store.list

import com.lanlatix.weparty.module.store.data.StoreGoodsInfo

data class StorePairGoodItemData(
    val goodsInfo: StoreGoodsInfo,
    // 是否选中
    var selected: Boolean = false
)
