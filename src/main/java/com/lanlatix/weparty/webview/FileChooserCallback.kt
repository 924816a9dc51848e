/*
 * Receives the image picker's result for a WebView file chooser. It unregisters the chooser's
 * launcher, then passes the picked URI to the page's callback, or null when no path came back.
 */
package com.lanlatix.weparty.webview

import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultCallback
import com.lanlatix.weparty.imageselect.SelectImageResult

class FileChooserCallback(
    val chooser: ImageChooserWebChromeClient,
    val filePathCallback: ValueCallback<Array<Uri>>?
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        (result as SelectImageResult).let {
            chooser.imageChooserLauncher?.unregister()
            if (it.path.isNullOrEmpty()) {
                filePathCallback?.onReceiveValue(null)
            } else {
                filePathCallback?.onReceiveValue(arrayOf(Uri.parse(it.uri)))
            }
        }
    }
}
