/*
 * Registers a launcher for the clip screen under the key "ClipImage" when the owner is created. It
 * passes only the result code on to onClipResult. launch must come after onCreate, because the
 * lateinit launcher is assigned there.
 */
package com.lanlatix.frame.imageselect.clip

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class ClipImageLifecycleObserver(
    private val registry: ActivityResultRegistry
) : DefaultLifecycleObserver {

    lateinit var selectImageFromAlbumLauncher: ActivityResultLauncher<ClipImageRequest>

    override fun onCreate(owner: LifecycleOwner) {
        selectImageFromAlbumLauncher = registry.register(
            "ClipImage",
            owner,
            ClipImageContract()
        ) { result ->
            onClipResult(result.resultCode)
        }
    }

    /**
     * Packs both paths and the clip settings into one ClipImageRequest for the contract.
     */
    fun launch(inputPath: String, outputPath: String, clipParamData: ClipParamData) {
        selectImageFromAlbumLauncher.launch(
            ClipImageRequest(
                inputPath,
                outputPath,
                clipParamData
            )
        )
    }

    abstract fun onClipResult(resultCode: Int)
}
