/*
 * Answers every proxied call with Unit, whatever the method or arguments.
 */
package com.lanlatix.weparty.room.car

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object UnitInvocationHandler : InvocationHandler {
  override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any {
    return Unit
  }
}
