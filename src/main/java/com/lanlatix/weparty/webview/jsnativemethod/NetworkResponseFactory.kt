package com.lanlatix.weparty.webview.jsnativemethod

import app.network.model.SocketResponse

/**
 * A response in the server's own shape (code, message, data), for answers the app gives the page
 * in the server's place, such as a rejected request.
 */
internal fun <T> OnNetworkRequestMethod.createNetworkResponse(code: Int, message: CharSequence?, data: T? = null): SocketResponse<T> {
    return SocketResponse<T>().also {
        it.code = code
        it.message = message?.toString()
        it.data = data
    }
}
