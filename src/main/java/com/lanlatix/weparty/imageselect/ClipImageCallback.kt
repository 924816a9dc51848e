/*
 * Reports the result of the image clip screen back to ImageSelectActivity. A canceled clip is
 * dropped; otherwise the activity's cache file gives a path and a URI, which go to
 * finishWithResult as an image.
 */
package com.lanlatix.weparty.imageselect

import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultRegistry
import androidx.core.content.FileProvider
import com.lanlatix.weparty.imageselect.clip.ClipLauncherObserver
import com.lanlatix.weparty.imageselect.model.MediaType
import java.io.File

class ClipImageCallback(val activity: ImageSelectActivity, registry: ActivityResultRegistry) :
    ClipLauncherObserver(registry, "ClipImage") {
    override fun onClipResult(resultCode: Int, inputPath: String, outputPath: String) {
        // On a canceled clip nothing is sent to finishWithResult.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        val path = activity.cacheFile?.absolutePath
        val data = path?.let {
            val file = File(it)
            // Below Android 7 a plain file Uri is used; from Android 7 on, a content URI is built
            // through FileProvider using the package-based authority.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(file)
            } else {
                try {
                    FileProvider.getUriForFile(activity, activity.packageName + ".android7.fileprovider", file)
                } catch (e: Exception) {
                    // If FileProvider cannot map the file, the URI becomes null but the path is
                    // still passed on.
                    null
                }
            }
        }
        activity.finishWithResult(
            path,
            data?.toString(),
            resultCode,
            MediaType.IMAGE
        )
    }
}
