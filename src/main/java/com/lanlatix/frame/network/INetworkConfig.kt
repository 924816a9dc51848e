package com.lanlatix.frame.network

/**
 * The values the network layer reads from the app about the current user and server.
 */
interface INetworkConfig {

    /**
     * The websocket uri to connect to.
     */
    val uri: String

    val uid: Long

    val country: String
}
