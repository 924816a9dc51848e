/*
 * Categories of host errors: unresolvable host, socket timeout, connection failure, anything else.
 */
package com.lanlatix.frame.network.data

enum class HostError {
    /**
     * 无法解析的主机
     */
    UNKNOWN_HOST,

    /**
     * socket连接超时
     */
    SOCKET_TIMEOUT,

    /**
     * 网络连接异常
     */
    CONNECT_EXCEPTION,

    /**
     * 其他异常
     */
    OTHER_EXCEPTION
}
