package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LiveData

/**
 * A LiveData used to publish values to observers; setValue and postValue are public.
 */
open class PublishData<T> : LiveData<T>() {

    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
