/*
 * Lifecycle observer bound to resume, pause and destroy events through OnLifecycleEvent
 * annotations; each handler returns Unit and does nothing.
 */
package com.lanlatix.frame.locale.location

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LocationLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    fun onResume() = Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    fun onPause() = Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    fun onDestroy() = Unit
}
