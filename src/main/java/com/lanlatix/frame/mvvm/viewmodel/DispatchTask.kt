/*
 * Runnable that, for type 0, sets a DefaultGatedLiveData value on the thread that runs it, and for
 * any other type calls a Subscriber's method with arg.
 */
package com.lanlatix.frame.mvvm.viewmodel

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.google.common.eventbus.EventBus
import eventbus.Subscriber
import java.lang.reflect.InvocationTargetException
import java.util.logging.Level
import java.util.logging.Logger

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
                    Logger.getLogger(EventBus::class.java.name).log(Level.SEVERE, "Exception thrown by subscriber method ${method.name} on ${this.target}", e.cause)
                }
            }
        }
    }
}
