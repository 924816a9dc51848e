package com.lanlatix.frame.network

import com.lanlatix.weparty.network.NetworkManager

/**
 * socket抽象类
 */
interface ISocket : SocketListener {

    /**
     * connect
     */
    fun connect()

    /**
     * close socket
     */
    fun close(closeCode: CloseCode)

    /**
     * send message
     */
    fun <T : Any> sendMessage(sendable: Sendable<T>)

    /**
     * offer message
     */
    fun <T : Any> offerMessage(sendable: Sendable<T>)

    /**
     * attach networkManager
     */
    fun attach(networkManager: NetworkManager)

    /**
     * detach networkManager
     */
    fun detach(networkManager: NetworkManager)

    /**
     * get service
     */
    fun <T> getService(clazz: Class<T>): T

    /**
     * socket连接状态
     */
    enum class ConnectState {
        /**
         * Order runs from closing to connected.
         */
        DISCONNECTING,
        DISCONNECT,
        CONNECTING,
        CONNECTED,
    }

    //状态变更原因
    enum class ConnectStateReason(val reason: Int) {
        /**
         * The int codes 0 to 3 follow declaration order.
         */
        INITIATIVE(0), //主动连接
        ERROR_RECONNECT(1),//异常重连
        CLOSING(2), //关闭中
        CLOSE(3)
    }

    //关闭码
    enum class CloseCode(val code: Int) {
        //socket正常关闭
        NORMAL(1000)
    }

}
