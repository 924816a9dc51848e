package app.store.list

import com.lanlatix.weparty.store.data.StoreListErrorEmptyType

// 错误或者空页面数据
data class StoreListErrorEmptyData(val emptyType: StoreListErrorEmptyType) : StoreListItem()
