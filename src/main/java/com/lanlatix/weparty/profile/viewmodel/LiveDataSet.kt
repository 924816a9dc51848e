package com.lanlatix.weparty.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue

/**
 * Sets the value from any thread. Without forceSet an equal value is not set again, so observers
 * are not called for it; with forceSet they always are.
 */
internal fun <T> MutableLiveData<T>.set(value: T, forceSet: Boolean) {
    if (!forceSet && this.value == value) return
    setLiveValue(value, true)
}
