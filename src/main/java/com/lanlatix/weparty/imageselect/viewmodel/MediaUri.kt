package com.lanlatix.weparty.imageselect.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * The uri the picker hands back for a media file: from Android 7 a content uri through the app's
 * FileProvider (null when the provider does not share the file's folder), before that a file uri.
 */
fun Context.getUri(file: File): String? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
            FileProvider.getUriForFile(this, packageName + ".android7.fileprovider", file).toString()
        } catch (e: Exception) {
            null
        }
    } else {
        Uri.fromFile(file).toString()
    }
}
