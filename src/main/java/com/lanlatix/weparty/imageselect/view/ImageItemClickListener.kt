/*
 * Handles a tap on an image cell by choosing between cropping and previewing, using state held on
 * the activity reached through the binder. If the activity has clip parameters and the file is not
 * a GIF, it starts the clip launcher with a timestamped output file. Otherwise it opens the
 * preview launcher.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.View
import com.lanlatix.frame.storage.file.clipImagePath
import com.lanlatix.weparty.imageselect.clip.avatarClipParam
import com.lanlatix.weparty.imageselect.model.ImageInfo
import imagefile.isGifFile as isGif
import java.io.File

class ImageItemClickListener(private val adapter: ImageItemViewBinder, private val item: ImageInfo) : View.OnClickListener {
    override fun onClick(view: View) {
        val binder = adapter
        val info = item
        binder.activity.apply {
            val clipParamData = clipParamData
            // GIFs always go to preview, even when cropping is configured.
            if (clipParamData != null && !info.filePath.isGif()) {
                // On this branch a null filePath launches nothing.
                info.filePath?.let {
                    // The name comes from the current time in milliseconds, so successive crops
                    // get distinct files.
                    val file = File(clipImagePath,"${System.currentTimeMillis()}.jpg")
                    // The output file is stored on the activity before launching, so the activity
                    // holds the crop target.
                    cacheFile = file
                    clipImageObserver.launch(it, file.absolutePath, clipParamData ?: avatarClipParam)
                }
            } else {
                // The parent page is asked to finish only when a single image may be selected
                // (maxSelectNum == 1).
                selectPreviewObserver.launch(file = info.filePath, uri = info.uri, source = source, finishParentPage = maxSelectNum == 1)
            }
        }
    }

}
