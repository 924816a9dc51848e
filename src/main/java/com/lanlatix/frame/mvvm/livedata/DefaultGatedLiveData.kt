package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LiveData

/**
 * A LiveData whose value is set only through the view model helpers (setLiveValue/bindLiveValue),
 * which choose setValue or postValue by thread.
 */
open class DefaultGatedLiveData<T> : LiveData<T>() {

    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
