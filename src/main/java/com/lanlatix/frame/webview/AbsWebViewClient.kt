/*
 * Base WebViewClient that ties each page load to statistics events, host callbacks and URL
 * routing. onPageStarted opens a LOAD event and records the start time, but only while the host is
 * active. onPageFinished stamps the duration and reports that event. The error callbacks can close
 * it early as FAILED, and they always report a separate ERROR event. URL overriding sends non-http
 * schemes out through an Intent and reloads the vip page in place. On Android O and later, render
 * process loss is reported and marked as handled.
 */
package com.lanlatix.frame.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import applog.AppLog
import app.link.ExternalLinkOpener
import app.weburl.WebUrls
import applog.Logger
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.frame.webview.loader.WebResourceErrorTracker
import com.lanlatix.frame.webview.loader.webResourceLoader
import com.lanlatix.frame.webview.stat.WebViewStatEvent
import com.lanlatix.weparty.webview.WeNextWebView

abstract class AbsWebViewClient(private val webView: WeNextWebView): WebViewClient() {
    /**
     * Gates the ExternalLinkOpener check in both shouldOverrideUrlLoading overloads; while false,
     * that check is skipped entirely.
     */
    internal var interceptEnabled =  false
    /**
     * The LOAD event of the page in flight. It is reported and nulled either by onPageFinished or
     * by a main-frame error, so no event is reported twice.
     */
    internal var currentEvent: WebViewStatEvent? = null
    /**
     * Uses elapsedRealtime milliseconds, so wall-clock changes do not skew the duration: a start
     * at 10000 and a finish at 12500 give 2500.
     */
    internal var pageStartTime: Long = 0L
    private val payerMaxPlugin by app.common.base.lazyNone { ExternalLinkOpener() }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.info("tag_web_view_load_flow", "page load start, url:$url")
        // When the host is inactive, no timing, no event and no callback happen for this start.
        webView.webViewCallback?.takeIf { it.isHostActive() }?.also {
            pageStartTime = SystemClock.elapsedRealtime()
            currentEvent = WebViewStatEvent(WebViewStatEvent.Action.LOAD).apply {
                page.setValue(url)
                result.setValue(CommonEventValue.Result.SUCCESS)
                userAgent.setValue(webView.webView.settings.userAgentString)
            }
            webView.webViewCallback?.onPageStarted(url, favicon)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.webViewCallback?. takeIf { it.isHostActive() }?.also {
            Logger.info("tag_web_view_load_flow", "page load finished, url:$url")
            currentEvent?.apply {
                // Measured from the last active onPageStarted; nothing is reported if an error
                // already cleared currentEvent.
                var duration = SystemClock.elapsedRealtime() - pageStartTime
                this.duration.setValue(duration)
                this.report()
            }
            currentEvent = null
            webView.webViewCallback?.onPageFinished(url)
        }
    }

    /**
     * A sub-resource failure (failsPage false) reports only the ERROR event and leaves the page's
     * LOAD event pending.
     */
    private fun reportLoadError(errorCode: Int, webUrl: String, failingUrl:String, description: String, failsPage: Boolean = true) {
        // Only a page-level failure closes the pending LOAD event as FAILED. Nulling it afterwards
        // stops onPageFinished from also reporting it as SUCCESS.
        currentEvent?.takeIf { failsPage }?.also {
            it.code.setValue(errorCode)
            it.error.setValue(description)
            it.uri.setValue(LinkTextHelper.normalizeUrl(failingUrl))
            it.result.setValue(CommonEventValue.Result.FAILED)
            it.report()
            currentEvent = null
        }
        // The ERROR event is reported on every call, even with no pending LOAD event, and it also
        // carries the URL of the hosting page.
        WebViewStatEvent(WebViewStatEvent.Action.ERROR).also {
            it.uri.setValue(LinkTextHelper.normalizeUrl(failingUrl))
            it.code.setValue(errorCode)
            it.error.setValue(description)
            it.webUrl.setValue(webUrl)
        }.report()
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // The loader's response wins; when it returns null, the framework default (null) lets the
        // WebView fetch the resource itself.
        return webResourceLoader.intercept(
            webView.webView, request
        ) ?: super.shouldInterceptRequest(
            view, request
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL becomes an empty string before the opener check.
        val url = request?.url?.toString() ?: ""
        // Returning true stops the WebView from loading the URL. The framework default for this
        // overload forwards to the String overload below.
        if (view != null && interceptEnabled && payerMaxPlugin.handleIntentUrl(view, url)) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (view != null && interceptEnabled && payerMaxPlugin.handleIntentUrl(view, url)) {
            return true
        }

        /**
         * 处理非 http 的自定义 scheme 跳转链接
         */
        url?.let {
            if (!it.startsWith("http")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    // With no top activity nothing starts. Any launch failure is swallowed, and
                    // true is still returned so the WebView never tries the URL.
                    AppManager.topActivity?.startActivity(intent)
                } catch (_: Exception) {
                }
                return true
            }
            /**
             * vip 页面直接在当前 WebView 中加载
             */
            if (it.startsWith("${WebUrls.baseUrl}/vip?")) {
                // Returning true keeps the default handling from also loading this URL.
                webView.loadUrl(it)
                return true
            }
        }

        return super.shouldOverrideUrlLoading(view, url)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        val failingUrl = request?.url?.toString()
        // A missing error is recorded as code 0 with a null description.
        val errorCode = error?.errorCode ?: 0
        val description = error?.description?.toString()

        // 仅记录子资源的加载失败
        if (request?.isForMainFrame == false && failingUrl != null) {
            WebResourceErrorTracker.recordError(failingUrl, description)
        }

        if (webView.webViewCallback?.isHostActive() == true) {
            // 无法判断当前 request 是否属于页面本身，只能按域名整体判断
            if (isLoadUrl(failingUrl)) {
                webView.webViewCallback?.onReceivedError(
                    failingUrl,
                    errorCode,
                    description
                )
            }
        }
        val webUrl = view?.url ?: ""
        // failsPage is false only for a known sub-resource request. A main-frame request or a null
        // request counts as a page failure.
        reportLoadError(errorCode, webUrl, failingUrl ?: "", description ?: "", failsPage = request?.isForMainFrame != false)

        Logger.error(
            "tag_web_view",
            "onReceivedError, webUrl:${view?.url}, failingUrl:${failingUrl}, errorCode:${errorCode}, description:${description}"
        )
    }

    protected fun isLoadUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val loadUrl = webView.loadUrl
        if (loadUrl.isNullOrEmpty()) {
            return false
        }
        val domain = LinkTextHelper.getHost(url)
        val loadDomain =  LinkTextHelper.getHost(loadUrl)
        return domain == loadDomain
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // From M on, the request overload above handles errors. Its super call can route
        // main-frame errors here, so returning avoids a second report.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 23 之前有效，没有单独某次请求的概念
            return
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (webView.webViewCallback?.isHostActive() == true) {
            // 无法判断当前 request 是否属于页面本身，只能按域名整体判断
            if (isLoadUrl(failingUrl)) {
                webView.webViewCallback?.onReceivedError(
                    failingUrl,
                    errorCode,
                    description
                )
            }
        }
        val webUrl = view?.url ?: ""
        // failsPage keeps its default of true, so every pre-M error closes the pending LOAD event.
        reportLoadError(errorCode, webUrl, failingUrl ?: "", description ?: "")

        Logger.error(
            "tag_web_view",
            "onReceivedError, webUrl: ${view?.url}, failingUrl:${failingUrl}, errorCode:${errorCode}, description:${description}"
        )
    }

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // RenderProcessGoneDetail is only available from O; below that, the default handling
        // applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val webUrl = view?.url
            val didCrash = detail?.didCrash()
            val rendererPriorityAtExit = detail?.rendererPriorityAtExit()
            Logger.error("tag_web_view", "onRenderProcessGone, webUrl:$webUrl, didCrash:$didCrash, rendererPriorityAtExit:$rendererPriorityAtExit")
            WebViewStatEvent(WebViewStatEvent.Action.RENDER_ERROR).also {
                it.webUrl.setValue(webView.url)
                // CRASH only when the detail says the renderer crashed; otherwise, including a
                // null detail, NORMAL.
                it.intKey1.setValue(if(detail?.didCrash() == true) WebViewStatEvent.RenderError.CRASH else WebViewStatEvent.RenderError.NORMAL)
                it.intKey2.setValue(detail?.rendererPriorityAtExit())
            }.report()
            // The event is reported even when the host is inactive; only the callback is skipped.
            if (webView.webViewCallback?.isHostActive() == true) {
                webView.webViewCallback?.onRenderProcessGone(detail?.didCrash() == true)
            }
            return true // 已处理，defalut 不杀进程
        } else {
            return super.onRenderProcessGone(view, detail)
        }
    }
}
