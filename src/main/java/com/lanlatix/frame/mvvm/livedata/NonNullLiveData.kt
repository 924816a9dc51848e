package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds non-null values only; a null is dropped.
 */
open class NonNullLiveData<T : Any> : LiveData<T>() {

    public override fun setValue(value: T?) {
        if (value != null) super.setValue(value)
    }

    public override fun postValue(value: T?) {
        if (value != null) super.postValue(value)
    }
}
