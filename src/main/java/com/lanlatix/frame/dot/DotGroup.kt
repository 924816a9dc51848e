/*
 * Builds a tree of red-dot nodes. Each group's dotData is a MediatorLiveData that observes every
 * child's dotData and, on any child change, recomputes one merged dot for the group. A summed
 * count wins over text, and text wins over a plain shown flag. postDot sets a group's own dot
 * directly. Both paths write through dispatchDot, so callers may post from any thread.
 */
package com.lanlatix.frame.dot

import androidx.annotation.CallSuper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.isMainThread
import kotlinx.coroutines.SupervisorJob
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * 小红点组,支持树形结构,汇聚节点的类型
 * 汇聚叶子节点的类型,以此为基准发送一个新的
 */
open class DotGroup(tag: String, private val children: ArrayList<DotGroup>) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed coroutine in this scope from cancelling its siblings.
     */
    private val scope = CoroutineScope(Dispatcher.uiDispatcher + SupervisorJob())
    protected val dotData = MediatorLiveData<Dot>()
    val dotDataRef = dotData
    private val meredDot by lazy {
        Observer<Dot> {
            if (children.isEmpty()) {
                Objects.toString(dotData.value)
                dotData.value?.let { dispatchDot(it) }
                return@Observer
            }
            var iTotalNum = 0
            var hasNormal = false
            var textTip: String? = ""
            children.forEach { child ->
                val value = child.dotData.value
                when (value) {
                    is NumDot -> {
                        if (value.visible) {
                            // Hidden counts (num <= 0) are skipped, e.g. children 3, 0 and 2 merge
                            // to 5.
                            iTotalNum += value.num
                        }
                    }
                    is TextDot -> {
                        // The first non-empty text in child order wins; later texts are ignored.
                        if (textTip.isNullOrEmpty()) {
                            textTip = value.text
                        }
                    }
                    is NormalDot -> {
                        if (!hasNormal) {
                            // This latches: once any child shows, later hidden children can't
                            // reset it.
                            hasNormal = value.show
                        }
                    }
                    else -> {}
                }
            }
            // A count beats text, e.g. NumDot(2) plus TextDot("new") emits NumDot(2).
            if (iTotalNum > 0) {
                dispatchDot(NumDot(iTotalNum))
                return@Observer
            }
            if (textTip?.isNotEmpty() == true) {
                dispatchDot(TextDot(textTip!!))
                return@Observer
            }
            // With no count and no text this emits NormalDot(false), even when no child has a
            // value yet.
            dispatchDot(NormalDot(hasNormal))
        }
    }

    init {
        children.forEach {
            // Sources are only observed while this mediator itself has an active observer.
            dotData.addSource(it.dotData, meredDot)
        }
    }

    @CallSuper
    open fun postDot(entity: Dot) {
        Objects.toString(entity)
        dispatchDot(entity)
    }

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * 分发事件到主线程
     */
    private fun dispatchDot(dot: Dot) {
        // setValue is allowed only on the main thread; postValue delivers later, and several posts
        // before delivery collapse into the last one.
        when (isMainThread()) {
            true -> dotData.value = dot
            else -> dotData.postValue(dot)
        }
    }
}
