package com.lanlatix.weparty.room.pk

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * A single stateless object, so every proxy built by RoomPkAnimCallback shares it.
 */
object SvgaCallbackHandler : InvocationHandler {
    // Every call on the proxy is ignored and returns Unit.
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
    }
}
