/*
 * Holds the current SkinStyleEntity in LiveData and offers a UI-dispatcher coroutine scope backed
 * by a SupervisorJob.
 */
package com.lanlatix.weparty.widget.skin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * 皮肤风格数据存储
 */
class SkinStyleStore : CoroutineScope {

    /**
     * 协程上下文
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatcher.uiDispatcher + SupervisorJob())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Public and mutable, so any caller may set it; setting value needs the main thread, and
     * postValue is for other threads.
     */
    val entityLiveData = MutableLiveData<SkinStyleEntity>()
    val entityData: LiveData<SkinStyleEntity> = entityLiveData

}
