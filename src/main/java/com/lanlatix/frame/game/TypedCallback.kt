/*
 * Declares a callback that gets either a typed result or an integer error code. Its companion
 * recovers the result class at runtime from the generic interface that the implementing class
 * declares.
 */
package com.lanlatix.frame.game

import com.lanlatix.frame.util.toRawClass
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 带有类型回调接口
 */
interface TypedCallback<T> {
  fun onSuccess(result: T)
  fun onError(code: Int)

    companion object TypeResolver {
        // Works only if the callback's concrete class lists TypedCallback<X> as its first
        // interface: an object of type TypedCallback<String> gives String's class. Returns null if
        // that interface is not parameterized.
        fun <T> getTypeArgument(data: TypedCallback<T>): Class<T>? {
            val superClassType: Type = data.javaClass.genericInterfaces[0]
            return if (superClassType is ParameterizedType) {
               superClassType.actualTypeArguments?.get(0)?.toRawClass()?.let {
                   it as? Class<T>
               }
            } else {
                null
            }
        }
    }
}
