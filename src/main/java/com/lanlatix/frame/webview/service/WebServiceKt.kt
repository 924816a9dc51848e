/*
 * Lazily builds one process-wide WebServiceImpl and gives every WebService the same WebHandler.
 */
package com.lanlatix.frame.webview.service

internal val webServiceLazy = lazy { WebServiceImpl() }

fun getWebService(): WebService {
    return webServiceLazy.value
}

private val webHandlerInstance = WebHandler()

val WebService.webHandler: WebHandler
    get() = webHandlerInstance
