package com.lanlatix.weparty.party.data

/**
 * Description 错误类型/空页面
 */
enum class PartyListErrorEmptyType {
    /** 广场 */
    SquareEmpty,
    /** 订阅 */
    SubscriberEmpty
}
