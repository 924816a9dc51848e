/*
 * Tells which empty state the blacklist screen shows: no entries, or a network failure.
 */
package com.lanlatix.weparty.setting.data

enum class BlackListEmptyErrorType {
    // 黑名单为空
    BlackListEmpty,
    // 网络链接异常
    NetError
}
