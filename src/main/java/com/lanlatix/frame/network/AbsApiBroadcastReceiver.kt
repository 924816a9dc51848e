package com.lanlatix.frame.network

/**
 * A socket-notify listener written in the getTag/isValid/onReceive form: the notify's data is parsed
 * into T (this interface's type argument, as NetworkService reads it from the listener's first
 * generic interface), taken when [isValid] accepts it and handed to [onReceive].
 */
interface AbsApiBroadcastReceiver<T> : Sendable<T> {

    fun isValid(data: T?): Boolean

    fun onReceive(data: T)

    override fun offer(data: T): Boolean = isValid(data)

    override fun onNotify(data: T) = onReceive(data)
}
