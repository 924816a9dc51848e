package com.lanlatix.frame.webview.service

/**
 * Created on first access and then shared by every getWebService caller.
 */
val webServiceLazy = lazy { WebServiceImpl() }

fun getWebService(): WebService {
    return webServiceLazy.value
}
