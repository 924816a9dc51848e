/*
 * Copies the screenshot file at the given path into the album under the given name, returning the
 * album Uri or null.
 */
package com.lanlatix.weparty.medal.viewmodel

import android.net.Uri
import com.lanlatix.frame.ext.save2Album
import java.io.File

class SaveImageToAlbumInner(private val shotPath: String, private val imgName: String) {
    suspend operator fun invoke(): Uri? {
        val file = File(shotPath)
        return file.save2Album(fileName = imgName)
    }
}
