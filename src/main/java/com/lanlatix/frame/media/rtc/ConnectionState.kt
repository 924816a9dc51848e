package com.lanlatix.frame.media.rtc

/**
 * 连接状态
 */
enum class ConnectionState {

    /**
     * 未链接
     */
    DISCONNECTED,

    /**
     * 链接中
     */
    CONNECTING,

    /**
     * 已链接
     */
    CONNECTED,

    /**
     * 重连中
     */
    RECONNECTING,

    /**
     * 链接失败
     */
    FAILED
}
