/*
 * Wraps an activity-result launcher in a lifecycle observer. onCreate registers a
 * ClipImageContract under registerKey with a ClipResultCallback. launch sends a ClipImageRequest.
 * The callback reports the outcome back through the abstract onClipResult.
 */
package com.lanlatix.weparty.imageselect.clip

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class ClipLauncherObserver(
    private val registry: ActivityResultRegistry,
    private val registerKey: String
) : DefaultLifecycleObserver {

    /**
     * Set only in onCreate, so calling launch or onDestroy before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<ClipImageRequest>

    override fun onCreate(owner: LifecycleOwner) {
        val contract = ClipImageContract().apply {
            inputPath=""
            outputPath=""
        }
        launcher = registry.register(registerKey, owner, contract, ClipResultCallback(this))
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

        // Frees the registration held under registerKey.
        launcher.unregister()
    }

    fun launch(inputPath: String, outputPath: String, clipParamData: ClipParamData) {
        launcher.launch(
            ClipImageRequest(
                inputPath = inputPath,
                outputPath = outputPath,
                clipParamData = clipParamData
            )
        )
    }

    /**
     * Subclasses receive the clip outcome here, delivered by ClipResultCallback.
     */
    abstract fun onClipResult(resultCode: Int, inputPath: String,outputPath: String)
}
