package com.lanlatix.weparty.store.data

/**
 * Tells the store list page whether to show a network-error or an empty-list hint.
 */
enum class StoreListErrorEmptyType {//商城列表页为空或错误提示
    NetError, //网络错误
    ListEmpty//列表无数据
}
