/*
 * Tells apart an empty rank list from a network failure.
 */
package com.lanlatix.weparty.module.rank.data

enum class RankListErrorEmptyType {
    ListEmpty,//榜单列表为空
    NetError
}
