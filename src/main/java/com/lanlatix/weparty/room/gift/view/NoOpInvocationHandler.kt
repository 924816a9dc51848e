package com.lanlatix.weparty.room.gift.view

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Proxy handler that ignores every call and returns Unit.
 */
object NoOpInvocationHandler : InvocationHandler {
    /**
     * Arguments are ignored, and every call returns Unit whatever the method's declared return
     * type.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any =
        Unit
}
