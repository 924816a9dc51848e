package com.lanlatix.frame.mvvm.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A LiveData whose value is set only through the view model helpers (setLiveValue/bindLiveValue),
 * which choose setValue or postValue by thread.
 */
open class DefaultGatedLiveData<T> : LiveData<T>() {

    /** How many values were set; postValue ends in setValue on the main thread, so it counts there. */
    private var version = 0

    public override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    /**
     * Observes the values as events: [observer] gets each value set after this call, once; the
     * value already held when it starts observing (a past event) is not replayed to it.
     */
    @MainThread
    fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = version
        observe(owner, Observer { value ->
            if (version != seen) {
                seen = version
                observer.onChanged(value)
            }
        })
    }

    /**
     * Observes the values that are not null; a null value is not handed to [observer].
     */
    @MainThread
    fun observeNonNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
        observe(owner, Observer { value ->
            if (value != null) {
                observer(value)
            }
        })
    }
}
