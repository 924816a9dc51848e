/*
 * Declares a callback-based contract for fetching a URL's content as a string.
 */
package com.lanlatix.frame.network

interface StringRequestListener {
    fun requestString(
        url: String,
        callback: RoomJoinResult.AppLifecycleListener<String>
    )
}
