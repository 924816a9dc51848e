/*
 * Sets a PublishData value when run; setLiveValue queues it on the main thread.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.PublishData

class SetValueTask(
    val liveData: LiveData<*>,
    val value: Any?
) : Runnable {
    override fun run() {
        (liveData as PublishData<Any?>).value = value
    }
}
