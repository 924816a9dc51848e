/*
 * Passes the Rx permission result on to the interceptor. A true value launches enterRoom in a new
 * coroutine on the UI dispatcher, with the chain passed as the callback. A false value only logs.
 * Each emitted value is cast to Boolean, so the stream must emit Booleans.
 */
package com.lanlatix.weparty.call.interceptor

import androidx.fragment.app.FragmentActivity
import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.functions.Consumer
import routing.RealInterceptorChain

// 定义一个单独的类来处理结果
class RecordAudioResultConsumer<T : Any>(
    private val chain: RealInterceptorChain,
    private val interceptor: EnterCallUriInterceptor,
    private val activity: FragmentActivity
) : Consumer<T> {

    override fun accept(isGrant: T) {
        if (isGrant as Boolean) {
            CoroutineScope(Dispatcher.uiDispatcher).launch {
                interceptor.enterRoom(activity, chain)
            }
        } else {
            Logger.log("tag_call_enter", "EnterCallUriInterceptor, record audio not grant", null)
        }
    }
}
