package com.lanlatix.weparty.party.data

/**
 * Description 派对标题条目的类型
 */
enum class PartyTitleType {
    /** 正在进行 */
    Running,
    /** 定时派对 */
    ToStart,
    /** 我创建的派对 */
    Mine,
    /** 我订阅的派对 */
    HasSub
}
