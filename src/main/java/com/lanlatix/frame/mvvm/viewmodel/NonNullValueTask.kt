package com.lanlatix.frame.mvvm.viewmodel

import com.lanlatix.frame.mvvm.livedata.NonNullLiveData

/**
 * Runnable posted to the main thread that assigns arg as the value of a NonNullLiveData target.
 */
class NonNullValueTask(
    val type: Int,
    val target: Any,
    val arg: Any?
) : Runnable {

    override fun run() {
        (target as NonNullLiveData<Any>).value = arg
    }
}
