package com.lanlatix.frame.network

/**
 * A socket-notify listener written in the uri/isValid form: [uri] is the notify's tag and [isValid]
 * decides whether the parsed data is taken (then handed to onNotify), as [Sendable] does.
 */
interface NotifyListener<T> : Sendable<T> {

    fun uri(): String

    fun isValid(data: T?): Boolean

    override fun getTag(): String = uri()

    override fun offer(data: T): Boolean = isValid(data)
}
