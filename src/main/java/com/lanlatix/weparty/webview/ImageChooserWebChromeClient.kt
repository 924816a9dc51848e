/*
 * Bridges a page's file-input request to a native media picker. On each request it registers an
 * activity-result launcher on the top activity and derives a media type from the page's accept
 * types. It then launches a single-item selection, and FileChooserCallback receives the result
 * along with the page's filePathCallback. Registration has to come before launch, because launch
 * is called on the stored launcher.
 */
package com.lanlatix.weparty.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.webview.WebViewChromeClient
import com.lanlatix.weparty.imageselect.SelectImageContract
import com.lanlatix.weparty.imageselect.SelectImageRequest
import com.lanlatix.weparty.imageselect.model.MediaType

class ImageChooserWebChromeClient(view: WeNextWebView) : WebViewChromeClient(view) {

    internal var imageChooserLauncher: ActivityResultLauncher<Any>? = null

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Returning false when the top activity is not a FragmentActivity leaves the request to
        // WebView's default handling, and filePathCallback is not kept.
        val activity = AppManager.topActivity as? FragmentActivity ?: return false
        val registry = activity.activityResultRegistry
        // Every request registers under the same "SelectImage" key and overwrites the previously
        // stored launcher.
        imageChooserLauncher = registry.register(
            "SelectImage",
            SelectImageContract(0),
            FileChooserCallback(this, filePathCallback)
        )
        val acceptTypeList = arrayListOf<String>()
        fileChooserParams?.acceptTypes?.forEach {
            acceptTypeList.add(it)
        }
        val imageAcceptType = acceptTypeList.contains("image/*")
        val videoAcceptType = acceptTypeList.contains("video/*")
        val mediaType = if (imageAcceptType && videoAcceptType) {
            MediaType.ALL
        } else if (videoAcceptType) {
            MediaType.VIDEO
        } else {
            MediaType.IMAGE
        }
        imageChooserLauncher?.launch(
            SelectImageRequest(
                maxNum = 1,
                source = "",
                mediaType = mediaType
            )
        )
        // Returning true tells WebView that filePathCallback will be answered, here through
        // FileChooserCallback.
        return true
    }
}
