/*
 * Lifecycle observer that, once its owner is created, registers a video-select launcher under the
 * key "VideoSelect" in the given registry. Subclasses launch it with a VideoSelectRequest and
 * receive each result through onResult, forwarded by ResultCallbackAdapter. The launcher only
 * exists after onCreate has run.
 */
package com.lanlatix.weparty.videoselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 观察视频选择结果的方式
 * */
abstract class ActivityResultObserver(private val registry: ActivityResultRegistry): DefaultLifecycleObserver {

    /**
     * Assigned only in onCreate, so reading it before the owner's onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launcher: ActivityResultLauncher<VideoSelectRequest>

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register(
            "VideoSelect",
            owner,
            VideoSelectContract(),
            ResultCallbackAdapter(target = this)
        )
    }
    abstract fun onResult(resultCode: Int, source: String, path: String?, uri: String?)
}
