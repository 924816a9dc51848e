/*
 * Separates the session list's empty state from its network-failure state.
 */
package com.lanlatix.weparty.module.message.data

enum class SessionListErrorEmptyType {
    ListEmpty, //session列表为空
    NetError, //网络访问失败
}
