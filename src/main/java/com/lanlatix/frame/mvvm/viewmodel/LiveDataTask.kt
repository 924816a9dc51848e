/*
 * Runnable that, for type 0, sets a MutableLiveData value when run, and for any other type casts
 * target and arg to MemoryGaugeCollector and Timer and passes them to S5sSss5Ss5.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer

class LiveDataTask(
    val type: Int,
    val target: Any,
    val arg: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as MutableLiveData<Any?>).value = arg
            else -> MemoryGaugeCollector.S5sSss5Ss5(target as MemoryGaugeCollector, arg as Timer)
        }
    }
}
