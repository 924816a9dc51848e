package com.lanlatix.weparty.imageselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.imageselect.selectpreview.SelectPreviewContract
import com.lanlatix.weparty.imageselect.selectpreview.SelectPreviewResultCallback

/**
 * Registers the preview launcher on create; it stays null until then, so callers must check it.
 */
class SelectPreviewObserver(activity: ImageSelectActivity, registry: ActivityResultRegistry) : DefaultLifecycleObserver {
    private val activity = activity
    private val registry = registry
    var previewLauncher: ActivityResultLauncher<*>? = null

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The key "SelectPreview" must not clash with other keys in this registry.
        previewLauncher = registry.register("SelectPreview", owner, SelectPreviewContract(), SelectPreviewResultCallback(this))
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
