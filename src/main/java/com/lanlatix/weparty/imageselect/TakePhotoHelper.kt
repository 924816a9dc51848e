/*
 * Owns the camera launcher for the picker. onCreate registers a TakePhotoContract under the key
 * "TakePhoto", with a TakePhotoResultCallback bound to this helper. takePhoto then launches it for
 * the given file.
 */
package com.lanlatix.weparty.imageselect

import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.camera.photo.TakePhotoContract
import app.camera.photo.TakePhotoRequest
import photo.TakePhotoResultCallback
import java.io.File

class TakePhotoHelper(activity: ImageSelectActivity, val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
    val activity = activity
    lateinit var takePhotoLauncher: ActivityResultLauncher<TakePhotoRequest>

    fun takePhoto(file: File) {
        // Launch failures, including the uninitialised launcher, are logged, and takePhoto then
        // does nothing.
        try {
            takePhotoLauncher.launch(TakePhotoRequest(file))
        } catch (e: Exception) {
            Log.e("TakePhotoHelper", "Unable to launch photo capture", e)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Registration belongs here because ActivityResultRegistry.register with a LifecycleOwner must
     * happen before the owner reaches STARTED.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val contract = TakePhotoContract()
        // Uses a fixed key, so all helpers sharing one registry register under "TakePhoto".
        takePhotoLauncher = registry.register("TakePhoto", owner, contract, TakePhotoResultCallback(this))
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
