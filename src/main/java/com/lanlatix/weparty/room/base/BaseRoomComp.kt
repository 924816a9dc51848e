package com.lanlatix.weparty.room.base

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.frame.util.runOnUiThread
import app.common.base.lazyNone
import component.ViewComponentBase

abstract class BaseRoomComp(lifecycleOwner: LifecycleOwner) : ViewComponentBase(lifecycleOwner) {

    /**
     * Each task is one cached Runnable, so removeFromUiThread gets the same instance that was
     * posted.
     */
    private val immediateLoadTask by lazyNone { Runnable { onImmediateLoad() } }

    private val delayLoadTask by lazyNone { Runnable { onDelayLoad() } }

    /**
     * The activity that holds the room page: the feature modules' view models that the room's comps
     * share (game, welcome, task, music ...) are scoped to it, as the seat templates' are.
     */
    protected val host: FragmentActivity get() = requireActivity()

    override fun onCreate() {
        super.onCreate()
        // Views are set up before data, and both before any load task is queued.
        onInitView()
        onInitData()
        observeViewModel()
        runOnUiThread(immediateLoadTask)
        postToUiThreadDelayed(delayLoadTask, 500L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drop pending loads so they never run after destroy.
        removeFromUiThread(immediateLoadTask)
        removeFromUiThread(delayLoadTask)
    }

    /**
     * A new intent reruns both loads without setting up views or data again.
     */
    override fun onNewIntent(intent: Intent?) {
        runOnUiThread(immediateLoadTask)
        postToUiThreadDelayed(delayLoadTask, 500L)
    }

    /**
     * 初始化 View
     */
    protected open fun onInitView() {}

    protected open fun onInitData() {}

    /**
     * Observers of the room's view models, registered after the views and data are set up.
     */
    open fun observeViewModel() {}

    /**
     * 需要立即加载
     */
    open fun onImmediateLoad() {}

    /**
     * 500毫秒后加载
     */
    protected open fun onDelayLoad() {}
}
