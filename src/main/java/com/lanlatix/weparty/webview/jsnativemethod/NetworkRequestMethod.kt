/*
 * Lists the HTTP verbs, each paired with its request method string.
 */
package com.lanlatix.weparty.webview.jsnativemethod

enum class NetworkRequestMethod(val method: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    companion object
}
