package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.LiveData

/**
 * Sets value on liveValue: directly on the main thread, else with postValue when isPost is set,
 * else through a task posted to the main thread.
 */
fun setLiveValue(liveValue: LiveData<*>, value: Any?, isPost: Boolean) {
    BaseViewModel.setLiveValue(liveValue, value, isPost)
}

@JvmName("setLiveValueOf")
fun <T> LiveData<T>.setLiveValue(value: T, postValue: Boolean) {
    BaseViewModel.setLiveValue(this, value, postValue)
}

/**
 * Posts value to this live data; see BaseViewModel.bindLiveValue.
 */
fun LiveData<*>.bindLiveValue(vm: BaseViewModel, value: Any?) {
    BaseViewModel.bindLiveValue(vm, this, value)
}

/**
 * Sets value unless it equals the current one; with force it is set (and observers notified)
 * even then.
 */
fun <T> LiveData<T>.setValue(value: T, force: Boolean) {
    if (force || this.value != value) {
        BaseViewModel.setLiveValue(this, value, false)
    }
}
