/*
 * Receives the picker's SelectImageResult and records its source and media type on the helper. It
 * then either reports the pick straight to onImageSelected or starts a crop first. The crop runs
 * only on API 33 and above, for an image that has a non-empty path and clip parameters. In that
 * case the crop observer reports later, using the fields recorded here.
 */
package com.lanlatix.weparty.imageselect

import android.os.Build
import androidx.activity.result.ActivityResultCallback
import com.lanlatix.frame.storage.file.clipImagePath
import com.lanlatix.weparty.imageselect.clip.ClipLauncherObserver
import com.lanlatix.weparty.imageselect.model.MediaType
import java.io.File

class SelectImageResultCallback(val helper: ImageSelectHelper, val clipImageObserver: ClipLauncherObserver) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        result as SelectImageResult
        val source = result.source
        // Must be stored before any crop launches, because the crop's completion reads the source
        // and media type back from the helper.
        helper.currentSource = source
        val mediaType = result.mediaType
        helper.currentMediaType = mediaType
        val path = result.path
        val uri = result.uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mediaType == MediaType.IMAGE) {
                if (!path.isNullOrEmpty()) {
                    val clipParamData = result.clipParamData
                    if (clipParamData != null) {
                        val imagePath = clipImagePath
                        // The output is named after the current time in milliseconds, so each crop
                        // writes to a new file in clipImagePath.
                        val file = File(imagePath, "${System.currentTimeMillis()}" + ".jpg")
                        clipImageObserver.launch(path, file.absolutePath, clipParamData)
                        // Returning here skips the direct report, leaving the crop result as the
                        // only delivery.
                        return
                    }
                }
                // Also reached for an image with a null or empty path, or with no clip parameters,
                // which then bypasses cropping.
                helper.onImageSelected(helper.currentSource, path, uri, helper.currentMediaType)
            } else {
                helper.onImageSelected(source, path, uri, mediaType)
            }
        } else {
            helper.onImageSelected(source, path, uri, mediaType)
        }
    }
}
