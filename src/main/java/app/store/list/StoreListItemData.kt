package app.store.list

import com.lanlatix.weparty.module.store.data.StoreGoodsInfo

// 商品类型 item 数据
data class StoreListItemData(val goodsInfo: StoreGoodsInfo) : StoreListItem()
