/*
 * Default WebService: rewriteUrl runs the URL through the current provider's filter, and
 * setBaseUrl is ignored.
 */
package com.lanlatix.frame.webview.service

internal class WebServiceImpl : WebService {
    companion object {
        @JvmField
        var provider: WebHookProvider = UrlMd5Hook()
    }

    override fun getProvider(): WebHookProvider {
        return provider
    }

    override fun setBaseUrl(baseUrl: String) {
        // 无需处理
    }

    override fun rewriteUrl(loadUrl: String): String {
        var result = loadUrl
        provider.getUrlFilter()?.let {
            it.invoke(loadUrl)?.takeIf { it.isNotEmpty() }?.let { rewriteUrl ->
                result = rewriteUrl
            }
        }
        return result
    }
}
