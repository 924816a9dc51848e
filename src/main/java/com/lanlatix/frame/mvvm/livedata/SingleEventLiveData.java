package com.lanlatix.frame.mvvm.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MutableLiveData for one-shot results: each value set is delivered once, to the first observer
 * that receives it; a later observer does not see a value that was already consumed.
 * <p>
 * Written in Java, as LiveData is, so a Kotlin observer gets the value as LiveData's own observe
 * hands it (a platform type): the view models post null on a failure, and the observers test for
 * it. Declared in Kotlin, observe's Observer&lt;in T&gt; would make the observer's parameter
 * non-null, and Kotlin would throw on the null before the observer runs.
 */
public class SingleEventLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    private final Map<Observer<? super T>, Observer<T>> foreverWrappers = new HashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = foreverWrappers.get(observer);
        if (wrapper == null) {
            wrapper = t -> {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            };
            foreverWrappers.put(observer, wrapper);
        }
        super.observeForever(wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = foreverWrappers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @MainThread
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
