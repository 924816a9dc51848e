/*
 * Keeps the latest SkinData for one SkinResourceType in LiveData, exposing it read-only while
 * postEntity accepts writes from any thread.
 */
package com.lanlatix.weparty.widget.skin

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.isMainThread
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * 单个皮肤资源类型的数据存储
 */
class SkinResourceStore(val resourceType : SkinResourceType) : CoroutineScope {

    /**
     * 协程上下文
     */
    private val scope : CoroutineScope = CoroutineScope(Dispatcher.uiDispatcher + SupervisorJob())

    /**
     * Child coroutines run on the UI dispatcher under a SupervisorJob, so one failing child does
     * not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val entityStore = MutableLiveData<SkinData>()
    val entityData: LiveData<SkinData> = entityStore

    /**
     * 主线程直接赋值，其他线程 post
     */
    @CallSuper
    fun postEntity(entity : SkinData){
        // Main-thread writes reach observers at once; postValue delivers later, and several posts
        // before delivery keep only the last.
        if (isMainThread()) {
            entityStore.value = entity
        } else {
            entityStore.postValue(entity)
        }
    }
}
