/*
 * Callback for a JS bridge call: onSuccess with a result, onError otherwise.
 */
package app.webview.callback

import com.lanlatix.frame.webview.jsbridge.data.JSResponse

interface JsCallback<T> {
    fun onSuccess(data: T)

    fun onError(error: JSResponse.JSError)
}
