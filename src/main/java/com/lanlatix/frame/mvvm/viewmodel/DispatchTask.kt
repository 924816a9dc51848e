package com.lanlatix.frame.mvvm.viewmodel

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.google.common.eventbus.SubscriberExceptionContext
import eventbus.Subscriber
import java.lang.reflect.InvocationTargetException

/**
 * Runnable posted to the main thread; type 0 assigns arg as the value of a DefaultGatedLiveData
 * target, any other type hands arg to a Subscriber target.
 */
class DispatchTask(
    val type: Int,//0 set DefaultGatedLiveData value; else dispatch event to subscriber
    val target: Any,
    val arg: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> (target as DefaultGatedLiveData<Any?>).value = arg
            else -> with(target as Subscriber) {
                try {
                    invokeSubscriberMethod(arg)
                } catch (e: InvocationTargetException) {
                    bus.handleSubscriberException(e.cause, SubscriberExceptionContext(bus, arg, this.target, method))
                }
            }
        }
    }
}
