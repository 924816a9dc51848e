package com.lanlatix.frame.network.socket.annotation

/**
 * Marks a socket API method with the uri of the message it sends over the websocket.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Uri(val value: String)
