/*
 * Chooses how WebResourceLoader serves requests: normal path or OkHttp.
 */
package com.lanlatix.frame.webview.loader

enum class LoaderType(val type: Int) {
    NORMAL(0),
    OKHTTP(1);

    companion object
}
