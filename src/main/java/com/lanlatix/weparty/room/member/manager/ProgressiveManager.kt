/*
 * Holds back LiveData updates so values show up stage by stage. A value registered for a stage
 * reaches its observer only once that stage is current, unless the type is NO_BLOCKING. Each
 * delivered value unregisters its StageRegistration. When the current stage's queue is empty, the
 * manager moves to the next stage and reports the stage it left to the fragment's
 * onStageCompleted. Each advance into a valid stage restarts a timeout runnable. startFirst must
 * be called first, since before it every value is only held as pending; releaseFast ends the
 * staging.
 */
package com.lanlatix.weparty.room.member.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import app.room.progress.ProgressStepRunnable
import java.util.LinkedList

class ProgressiveManager(
    private val stageCount: Int,
    private val type: ProgressiveType,
    private val callback: RoomMemberInfoFragment
) {
    enum class ProgressiveType {
        NO_BLOCKING,
        CYCLIC_BARRIER
    }

    interface ProgressiveListener {
        fun onStageCompleted(completedStage: Int)
    }

    private val timeoutMs: Long = 10000L
    var currentStage = -1
        private set

    // 序列容器
    private val stageQueues = ArrayList<LinkedList<StageRegistration<*>>>().apply {
        repeat(stageCount) { queue ->
            add(LinkedList())
        }
    }

    fun <T> wrapWithProgressive(
        stage: Int,
        data: LiveData<T>
    ): StageRegistration<T> {
        // The stage must lie in 0 until stageCount. The data must be mutable so that held values
        // can be pushed into it later.
        if (stage !in 0 until stageCount) throw IndexOutOfBoundsException("ProgressiveManager-register stage out of range")
        if (data !is MutableLiveData<T>) throw IllegalArgumentException("ProgressiveManager-register data must be MutableLiveData")
        return StageRegistration(stage, data).also { stageQueues[stage].add(it) }
    }

    /**
     * 进入到指定阶段
     */
    @Suppress("UNCHECKED_CAST")
    fun advanceToStage(stage: Int) {
        // 通知上一阶段已完成
        currentStage.takeIf { it in 0 until  stageCount }?.run(callback::onStageCompleted)
        // 设置当前阶段
        currentStage = stage
        // Advancing past the last stage (stageCount 2, advancing to 2) only records currentStage.
        // No queue is flushed and the timer is not restarted.
        if (stage in 0 until stageCount) {
            // 展示当前阶段内容
            (stageQueues.getOrNull(stage))?.run {
                // A copy is needed because setValue can run the wrapper at once, which unregisters
                // and removes from this same queue while it is being iterated.
                val currentElements = toList()
                if (currentElements.isEmpty()) {
                    // 当前阶段内无数据，直接进入下一阶段
                    unregister(stage, null)
                } else {
                    // 依次处理当前阶段数据注册
                    for (registration in currentElements) {
                        // 存在被暂存的更新时，将其刷新至 data
                        if (registration.hasPending) {
                            if (currentStage < 0) continue
                            if (type == ProgressiveType.NO_BLOCKING || currentStage >= registration.stage) {
                                val pendingValue = registration.pendingValue
                                registration.pendingValue = null
                                registration.hasPending = false
                                (registration.data as MutableLiveData<Any?>).setValue(pendingValue)
                            }
                        }
                    }
                }
            }
            // 重置超时计时
            timeoutRunnable.apply {
                removeFromUiThread(this)
                postToUiThreadDelayed(this, timeoutMs)
            }
        }
    }

    private val timeoutRunnable = ProgressStepRunnable(this)

    /**
     * Starts the first stage: values of stage 0 pass at once, later stages follow as each one's
     * registrations are delivered (or its timeout runs out).
     */
    fun startFirst() = advanceToStage(0)

    /**
     * Stops the stage timeout and drops every pending registration, as the owner's view goes away.
     */
    fun releaseFast() {
        removeFromUiThread(timeoutRunnable)
        stageQueues.forEach { it.clear() }
        // With currentStage at stageCount, later unregister calls return early and any later value
        // passes straight to its observer.
        currentStage = stageCount
    }

    // 移除已分发的注册
    fun unregister(stage: Int, registration: StageRegistration<*>?) {
        if (stage < currentStage) return
        (stageQueues.getOrNull(stage))?.also {
            registration?.run { it.remove(this) }
            // Since stage is at least currentStage here, this only advances for the current stage.
            // A future stage emptied early in NO_BLOCKING mode is handled when advanceToStage
            // finds its queue empty.
            if (stage <= currentStage && it.size <= 0) {
                // 当前阶段的注册已全部完成，进入下一阶段
                advanceToStage(currentStage + 1)
            }
        }
    }

    inner class StageRegistration<T : Any?>(
        val stage: Int,
        val data: MutableLiveData<T>
    ) {
        var pendingValue: T? = null
        var hasPending = false

        fun observe(
            owner: LifecycleOwner,
            observer: Observer<in T>
        ) {
            val wrapper = Observer<T> {
                if (currentStage >= 0 && (type == ProgressiveType.NO_BLOCKING || currentStage >= stage)) {
                    // 已到达该数据所属阶段，或者不需要阶段性展示，直接更新
                    observer.onChanged(it)
                    // Only delivered values unregister, so a stage ends once each of its
                    // registrations has delivered a value.
                    unregister(stage, this)
                } else {
                    // 否则先暂存，进入对应阶段时再分发
                    pendingValue = it
                    hasPending = true
                }
            }
            data.observe(owner, wrapper)
        }
    }
}
