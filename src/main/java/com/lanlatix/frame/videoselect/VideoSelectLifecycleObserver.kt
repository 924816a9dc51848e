/*
 * Registers a video-pick result launcher with the activity result registry when the owner is
 * created, and passes each result's path, type, thumbnail path and uri to a subclass through
 * onVideoSelected. The observer must be attached to a lifecycle before launch is called. The other
 * lifecycle overrides only call super.
 */
package com.lanlatix.frame.videoselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class VideoSelectLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
    lateinit var selectImageLauncher: ActivityResultLauncher<VideoSelectRequest>

    /**
     * Sends request code 1 with the given source. Calling this before onCreate throws, because the
     * lateinit launcher is still unset.
     */
    fun launch(source: String = "") {
        selectImageLauncher.launch(VideoSelectRequest(1, source))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with the owner ties the launcher to the owner's lifecycle. Doing it in
        // onCreate keeps it before STARTED, which the registry requires.
        selectImageLauncher = registry.register(KEY, owner, VideoSelectContract()) {
            onVideoSelected(it.path, it.type, it.thumbPath, it.uri)
        }
    }

    abstract fun onVideoSelected(path: String?, type: Int, thumbPath: String?, uri: String?)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    companion object {
        private const val KEY = "VideoSelect"
    }
}
