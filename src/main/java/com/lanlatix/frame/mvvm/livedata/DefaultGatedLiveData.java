package com.lanlatix.frame.mvvm.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A LiveData whose value is set only through the view model helpers (setLiveValue/bindLiveValue),
 * which choose setValue or postValue by thread.
 * <p>
 * Written in Java, as LiveData is, so an observer given to observeEvent gets the value as
 * LiveData's own observe hands it (a platform type), null included (see SingleEventLiveData).
 */
public class DefaultGatedLiveData<T> extends LiveData<T> {

    /** How many values were set; postValue ends in setValue on the main thread, so it counts there. */
    private int version = 0;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    /**
     * Observes the values as events: observer gets each value set after this call, once; the
     * value already held when it starts observing (a past event) is not replayed to it.
     */
    @MainThread
    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        int[] seen = {version};
        observe(owner, value -> {
            if (version != seen[0]) {
                seen[0] = version;
                observer.onChanged(value);
            }
        });
    }

    /**
     * Observes the values that are not null; a null value is not handed to observer.
     */
    @MainThread
    public void observeNonNull(@NonNull LifecycleOwner owner, @NonNull Function1<? super T, Unit> observer) {
        observe(owner, value -> {
            if (value != null) {
                observer.invoke(value);
            }
        });
    }
}
