package com.lanlatix.weparty.room.car

import java.lang.reflect.Proxy

/**
 * An implementation of interface [T] whose every method does nothing ([UnitInvocationHandler]), to
 * delegate to with `by noOpDelegate()` so that only the callbacks of interest are overridden.
 */
inline fun <reified T : Any> noOpDelegate(): T {
    val type = T::class.java
    return Proxy.newProxyInstance(type.classLoader, arrayOf(type), UnitInvocationHandler) as T
}
