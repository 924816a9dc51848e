/*
 * Gives view models a coroutine scope that is created on demand and tied to their lifetime, plus
 * one entry point for writing to several LiveData kinds from any thread. obtainScope and onCleared
 * share the scope and the isCleared flag, so a scope requested after clearing comes back
 * cancelled. All bindLiveValue and setLiveValue forms end in the companion's setLiveValue, which
 * picks a write path by holder type and thread.
 */
package com.lanlatix.frame.mvvm.viewmodel

import android.annotation.SuppressLint
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.NonNullLiveData
import com.lanlatix.frame.mvvm.livedata.PublishData
import com.lanlatix.frame.util.isMainThread
import androidx.arch.core.executor.ArchTaskExecutor
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseViewModel : ViewModel() {

    /**
     * Created by the first obtainScope call and reused afterwards; if it is never requested,
     * onCleared has nothing to cancel.
     */
    private var scope: ViewModelScope? = null

    /**
     * Volatile so the write in onCleared is seen by obtainScope on any thread.
     */
    @Volatile
    private var isCleared: Boolean = false

    fun obtainScope(): ViewModelScope {
        return (scope ?: ViewModelScope(
            Dispatcher.uiDispatcher + SupervisorJob()
        )).apply {
            this@BaseViewModel.scope = this
            // A view model that is already cleared still gets a scope, but one closed here, so
            // anything launched on it is cancelled straight away.
            if (this@BaseViewModel.isCleared) {
                close()
            }
        }
    }

    companion object {

        @SuppressLint("RestrictedApi")
        @Suppress("UNCHECKED_CAST")
        fun setLiveValue(liveValue: LiveData<*>, value: Any?, isPost: Boolean) {
            // The first matching branch wins, so a holder that is also a MutableLiveData takes
            // that branch. On the main thread the value is set at once. Off it, isPost calls
            // postValue, which for MutableLiveData keeps only the last of several posts made
            // before the main thread runs. The else path instead queues one task per call.
            when {
                liveValue is MutableLiveData<*> -> {
                    if (isMainThread()) {
                        (liveValue as MutableLiveData<Any?>).value = value
                    } else if (isPost) {
                        (liveValue as MutableLiveData<Any?>).postValue(value)
                    } else {
                        ArchTaskExecutor.getInstance().postToMainThread(LiveDataTask(0, liveValue, value))
                    }
                }
                liveValue is DefaultGatedLiveData<*> -> {
                    if (isMainThread()) {
                        (liveValue as DefaultGatedLiveData<Any?>).value = value
                    } else if (isPost) {
                        (liveValue as DefaultGatedLiveData<Any?>).postValue(value)
                    } else {
                        ArchTaskExecutor.getInstance().postToMainThread(DispatchTask(0, liveValue, value))
                    }
                }
                liveValue is NonNullLiveData<*> -> {
                    if (isMainThread()) {
                        (liveValue as NonNullLiveData<Any>).value = value
                    } else if (isPost) {
                        (liveValue as NonNullLiveData<Any>).postValue(value)
                    } else {
                        ArchTaskExecutor.getInstance().postToMainThread(NonNullValueTask(1, liveValue, value))
                    }
                }
                liveValue is PublishData<*> -> {
                    if (isMainThread()) {
                        (liveValue as PublishData<Any?>).value = value
                    } else if (isPost) {
                        (liveValue as PublishData<Any?>).postValue(value)
                    } else {
                        ArchTaskExecutor.getInstance().postToMainThread(SetValueTask(liveValue, value))
                    }
                }
                else -> {
                    throw IllegalStateException("emit() only support MutableLiveData/NonNullLiveData/PublishData")
                }
            }
        }

        /**
         * Always takes the post path when off the main thread.
         */
        fun bindLiveValue(vm: BaseViewModel, liveValue: LiveData<*>, value: Any?) {
            setLiveValue(liveValue, value, true)
        }

        /**
         * Receiver forms of bindLiveValue and setLiveValue, in scope in every view model.
         */
        fun LiveData<*>.bindLiveValue(vm: BaseViewModel, value: Any?) {
            bindLiveValue(vm, this, value)
        }

        /**
         * JvmName is needed because this extension compiles to the same JVM signature as
         * setLiveValue(LiveData, Any?, Boolean); it defaults to queuing a main-thread task.
         */
        @JvmName("setLiveValueOf")
        fun <T> LiveData<T>.setLiveValue(value: T, postValue: Boolean = false) {
            setLiveValue(this, value, postValue)
        }

    }

    /**
     * Posts value to liveValue; see bindLiveValue in the companion.
     */
    fun bindLiveValue(liveValue: LiveData<*>, value: Any?) {
        bindLiveValue(this, liveValue, value)
    }
    /**
     * Renamed on the JVM because it would otherwise share a signature with bindLiveValue(LiveData,
     * Any?).
     */
    @JvmName("bindLiveValueOf")
    fun LiveData<*>.bindLiveValue(value: Any?) = this@BaseViewModel.bindLiveValue(this, value)

    @CallSuper
    override fun onCleared() {
        isCleared = true
        scope?.close()
    }

    class ViewModelScope(
        override val coroutineContext: CoroutineContext
    ) : CoroutineScope, Closeable {

        /**
         * Cancels the Job in the context, and with it every coroutine launched on this scope.
         */
        override fun close() {
            coroutineContext.cancel()
        }
    }


}
