/*
 * Lets a screen start media selection and get the result back through onImagesSelected. onCreate
 * registers the launcher with the ActivityResultRegistry under the key "SelectImage". launch only
 * works after that call. Each result's fields are unpacked and passed to the subclass.
 */
package com.lanlatix.frame.imageselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.clip.defaultClipParamData
import com.lanlatix.frame.imageselect.model.MediaType

abstract class SelectImageLifecycleObserver(
    private val registry: ActivityResultRegistry
) : DefaultLifecycleObserver {

    /**
     * Assigned only in onCreate, so calling launch earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectImageLauncher: ActivityResultLauncher<SelectImageRequest>

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with the owner ties the callback to the owner's lifecycle, and the registry
        // requires this to happen before the owner reaches STARTED.
        selectImageLauncher =
            registry.register("SelectImage", owner, CoroutineResultUtil()) { result ->
                onImagesSelected(
                    result.path,
                    result.count,
                    result.source,
                    result.name,
                    result.mediaType
                )
            }
    }

    fun launch(
        source: String = "",
        data: ClipParamData? = defaultClipParamData(),
        mediaType: MediaType = MediaType.IMAGE
    ) {
        // maxNum is fixed at 1 here, so this entry point never asks for more than one item.
        selectImageLauncher.launch(SelectImageRequest(1, source, data, mediaType))
    }

    abstract fun onImagesSelected(
        path: String,
        size: Int,
        source: String,
        name: String,
        mediaType: MediaType
    )
}
