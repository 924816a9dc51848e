/*
 * Scrolls a vertical list down by a fixed pixel step at a fixed interval until the last item is
 * visible, and blocks finger drags. startRolling jumps to the top and posts an AutoRollTask. Each
 * run scrolls one step and reposts itself on the view. stopRolling, or a cleared isRolling flag,
 * ends the chain.
 */
package com.lanlatix.frame.commonui.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.ScreenUtil
import app.common.base.lazyNone as lazyFast
import java.lang.ref.WeakReference

/**
 * 可设置滚动间隔和每次滚动的距离的列表View
 */
class AutoRollRecycleView : RecyclerView {

    var rollIntervalMs = 1500L // 滚动间隔 ms
    var rollDistancePx = ScreenUtil.dpToPx(40f) // 每次滚动距离 px

    /**
     * The task is built on first use, so it keeps the interval and distance set before the first
     * startRolling or stopRolling call and ignores later changes.
     */
    private val autoRollTaskLazy = lazyFast { AutoRollTask(this, rollIntervalMs, rollDistancePx) }
    private val autoRollTask: AutoRollTask
        get() {
            return autoRollTaskLazy.value
        }
    private var isRolling: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun startRolling() {
        if (!isRolling) {
            isRolling = true
            scrollToPosition(0)
            postDelayed(autoRollTask, rollIntervalMs)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_MOVE is consumed, so down and up events still reach the children and taps
        // keep working.
        if (ev.action == MotionEvent.ACTION_MOVE) {
            // 拦截手指滑动
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    fun stopRolling() {
        isRolling = false
        removeCallbacks(autoRollTask)
    }

    class AutoRollTask(reference: AutoRollRecycleView, private val intervalMs: Long, private val distancePx: Int) : Runnable {

        private val viewReferenceLazy = lazyFast { WeakReference<AutoRollRecycleView>(reference) }
        override fun run() {
            val view = viewReferenceLazy.value.get()
            if (view == null || !view.isRolling) {
                return
            }
            val layoutManager = view.layoutManager as? LinearLayoutManager
            val itemCount = view.adapter?.itemCount ?: 0

            // 将ScrollY位置复位
            val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            view.scrollToPosition(lastVisiblePosition)

            // 向上每次滚动distance像素
            val interpolator = LinearInterpolator()
            view.smoothScrollBy(0, distancePx, interpolator)

            // 当滚动到底部时停止滚动
            if (itemCount == lastVisiblePosition + 1) {
                view.stopRolling()
                return
            }

            // 每隔interval ms滚动一次
            view.postDelayed(view.autoRollTask, intervalMs)
        }
    }
}
