/*
 * Lets a screen open the image picker and receive the final pick through onImageSelected. onCreate
 * registers a launcher that uses SelectImageContract and SelectImageResultCallback, together with
 * a clip observer for the crop step. The result callback stores the source and media type on this
 * helper before it starts a crop, and the crop observer reads them back when cropping completes.
 * selectImage needs onCreate to have run first.
 */
package com.lanlatix.weparty.imageselect

import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.imageselect.clip.ClipLauncherObserver
import com.lanlatix.weparty.imageselect.clip.ClipParamData
import com.lanlatix.weparty.imageselect.clip.avatarClipParam
import com.lanlatix.weparty.imageselect.model.MediaType
import java.io.File

abstract class ImageSelectHelper(val registry: ActivityResultRegistry, val registerKey: String) : DefaultLifecycleObserver {

    /**
     * Set only in onCreate, so calling selectImage before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launcher: ActivityResultLauncher<Any>
    /**
     * Written by SelectImageResultCallback and read by the clip observer, which has no other way
     * to learn the pick's source.
     */
    var currentSource: String = ""
    var currentMediaType: MediaType = MediaType.ALL

    fun selectImage(source: String = "", clipParamData: ClipParamData? = avatarClipParam, mediaType: MediaType = MediaType.IMAGE, gifOpt: Boolean? = false) {
        launcher.launch(SelectImageRequest(1, source, clipParamData, mediaType, gifOpt, null, 0L))
    }

    constructor(registry: ActivityResultRegistry) : this(registry, "SelectImage")

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Derived from registerKey, so the default "SelectImage" gives "SelectImageClipImage".
        // Helpers that use different keys on one registry then keep their crop launchers apart.
        val clipKey = "${registerKey}ClipImage"
        val clipImageObserver = object : ClipLauncherObserver(registry, clipKey) {
            override fun onClipResult(resultCode: Int, inputPath: String, outputPath: String) {
                if (resultCode == Activity.RESULT_OK) {
                    val source = currentSource
                    val appInstance = AppManager.appInstance
                    val context = AppManager.getAppContext()
                    val file = File(outputPath)
                    // From API 24 the cropped file is exposed as a content uri with the authority
                    // package name plus ".android7.fileprovider". If getUriForFile throws, uri is
                    // null and onImageSelected gets a null uri string with the path still set.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        Uri.fromFile(file)
                    }
                    onImageSelected(source, outputPath, uri?.toString(), currentMediaType)
                }
            }
        }

        owner.lifecycle.addObserver(clipImageObserver)
        // Done in onCreate because ActivityResultRegistry.register with a LifecycleOwner must be
        // called before the owner reaches STARTED.
        launcher = registry.register(registerKey, owner, SelectImageContract(0), SelectImageResultCallback(this, clipImageObserver))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // 不再需要时取消注册launcher
        launcher.unregister()
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    // 定义回调接口
    abstract fun onImageSelected(source: String, path: String?, uri: String?, mediaType: MediaType)
}
