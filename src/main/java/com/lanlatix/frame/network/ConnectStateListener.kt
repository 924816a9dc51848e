package com.lanlatix.frame.network

/**
 * Receives each connection state change together with the reason that caused it.
 */
interface ConnectStateListener {
    /**
     * Socket 连接状态变更回调
     *
     * @param state 新的连接状态
     * @param reason 状态变更原因
     */
    fun onConnectStateChanged(state: ISocket.ConnectState, reason: ISocket.ConnectStateReason)
}
