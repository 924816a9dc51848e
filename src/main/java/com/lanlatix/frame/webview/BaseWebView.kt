/*
 * Adds JS bridges, web clients and guarded URL loading to the scroll-aware base view. Construction
 * runs initJsBridge, which registers the bridge from createJsBridge. It then installs the view
 * client, the chrome client and, on API 29 and later, the render process client, all from the
 * subclass factory methods. Bridges live in a map keyed by interface name and can all be sent a
 * native message at once. loadUrl checks the web engine version against a remote minimum and then
 * rewrites the URL through the web service. Detaching reports any page-load event still open as
 * cancelled.
 */
package com.lanlatix.frame.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.CallSuper
import applog.Logger
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.webview.service.getWebService
import com.lanlatix.frame.webview.service.webHandler
import com.lanlatix.weparty.webview.CommonWebViewClient
import com.lanlatix.weparty.webview.CommonWebViewRenderProcessClient
import com.lanlatix.weparty.webview.ImageChooserWebChromeClient
import webview.jsbridge.JsBridge
import webview.jsbridge.WeJsBridge
import applog.ConsoleLogger as ConfiguredLogger
import applog.AppLog as LogSettings
import jsbridge.NativeMessage
import webview.bridge.WebViewCallback
import webview.util.WebViewVersionChecker

abstract class BaseWebView<Callback : WebViewCallback> :
    BaseAbsWebView, WebViewHost<Callback> {
    /**
     * Holds the URL as passed to loadUrl, before rewriting; it is set even when the load is then
     * blocked.
     */
    private var currentUrl: String? = null
    private var commonWebViewClient: CommonWebViewClient? = null
    private var callback: Callback? = null
    private var commonWebChromeClient: WebViewChromeClient? = null
    /**
     * Keyed by interface name, so adding a bridge under a name already in use replaces the earlier
     * entry.
     */
    private val jsBridges: HashMap<String, JsBridge> = HashMap()

    /**
     * The single-argument base constructor skips initWebSettings, so it is called here before the
     * bridge is set up.
     */
    constructor(context: Activity) : super(context) {
        initWebSettings()
        initJsBridge()
    }

    /**
     * The base constructor has already applied the settings here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        initJsBridge()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr ) {
        initJsBridge()
    }

    fun getJsBridge(interfaceName: String): JsBridge? {
        return jsBridges[interfaceName]
    }

    @CallSuper
    open fun initJsBridge() {
        // Logs through the console logger when a console config exists, otherwise through the
        // default logger; the other log calls make the same choice.
        val jsBridge = createJsBridge()
        (if (LogSettings.consoleConfig != null) ConfiguredLogger() else LogSettings.defaultLogger)
            .d("tag_web_view", "initJSBridge, jsBridge:$jsBridge, interfaceName:we_bridge")
        addJsBridge(jsBridge)
        // The clients are stored as well as installed, so the getters return the exact instances
        // in use.
        commonWebViewClient = createCommonWebViewClient()
        webViewClient = commonWebViewClient
        commonWebChromeClient = createCommonWebChromeClient()
        webChromeClient = commonWebChromeClient
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webViewRenderProcessClient = createRenderProcessClient()
        }
    }

    /**
     * Delivers the message to every registered bridge; with none registered, nothing happens.
     */
    open fun <T> broadcastNativeMessage(message: NativeMessage<T>) {
        jsBridges.values.forEach {
            it.notifyNativeMessage(message)
        }
    }

    @SuppressLint("JavascriptInterface")
    fun addJsBridge(jsBridge: JsBridge) {
        // Stores the bridge before exposing it to the page, then calls the attach hook for
        // subclasses.
        jsBridges[jsBridge.getInterfaceName()] = jsBridge
        jsBridge.let {
            (if (LogSettings.consoleConfig != null) ConfiguredLogger() else LogSettings.defaultLogger)
                .d("tag_web_view", "addJSBridge, interfaceName:${it.getInterfaceName()}, jsBridge:$it")
            addJavascriptInterface(it, it.getInterfaceName())
            onJsBridgeAttached(it)
        }
    }

    /**
     * Does nothing by default; it runs after each bridge is added to the page.
     */
    open fun onJsBridgeAttached(jsBridge: JsBridge) {

    }

    open fun getCommonWebChromeClient(): WebChromeClient? {
        return commonWebChromeClient
    }

    open fun getCommonWebViewClient(): WebViewClient? {
        return commonWebViewClient
    }

    /**
     * Returns the map itself, so changes made by the caller affect later broadcasts and lookups.
     */
    fun getJsBridges(): HashMap<String, JsBridge> = jsBridges

    override val loadUrl: String?
        get() = currentUrl

    override val webView: WebView get() = this

    override val webViewCallback: Callback?
        get() = callback

    /**
     * Does nothing until initJsBridge has created the view client.
     */
    fun setPayerMaxEnabled(enabled: Boolean) {
        commonWebViewClient?.interceptEnabled = enabled
    }

    abstract fun createCommonWebViewClient(): CommonWebViewClient
    abstract fun createCommonWebChromeClient(): ImageChooserWebChromeClient
    abstract fun createJsBridge(): WeJsBridge
    abstract fun createRenderProcessClient(): CommonWebViewRenderProcessClient

    /**
     * When web core info is present and the engine's Chrome major version is below the remote
     * version (70 if that is null), the callback is told and nothing loads. Example: engine 69
     * with a null remote gives 69 < 70, so the load is skipped.
     */
    override fun loadUrl(url: String) {
        this@BaseWebView.currentUrl = url
        if (getWebService().webHandler.webCoreInfo != null) {
            val currentWebCore = WebViewVersionChecker.getChromeMajorVersion(this)
            val latestWebCore =
                getWebService().webHandler.webCoreInfo?.remoteVersion ?: 70
            if (currentWebCore < latestWebCore) {
                webViewCallback?.onWebviewCoreCheckInvalid()
                return
            }
        }
        // An empty URL is only logged; loading still continues.
        if (url.isEmpty()) {
            (if (LogSettings.consoleConfig != null) ConfiguredLogger() else LogSettings.defaultLogger)
                .w("tag_web_view", "loadUrl, url is empty", null)
        }
        // The rewritten URL becomes the service's base URL and is the one actually loaded, while
        // currentUrl keeps the original.
        val loadUrl = getWebService().rewriteUrl(url)
        getWebService().setBaseUrl(loadUrl)
        super.loadUrl(loadUrl)
        (if (LogSettings.consoleConfig != null) ConfiguredLogger() else LogSettings.defaultLogger)
            .i("tag_web_view", "loadUrl, url:$loadUrl")
    }

    /**
     * If a load event is still pending at detach, it is reported as cancelled with the time since
     * pageStartTime. For example, detaching 1200 ms after the start reports 1200 and CANCEL. The
     * event is then cleared so it cannot be reported twice.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        commonWebViewClient?.let {
            val url = originalUrl
            Logger.i("tag_web_view_load_flow", "page load back, url:$url", null)
            it.currentEvent?.let { event ->
                val duration = SystemClock.elapsedRealtime() - it.pageStartTime
                val result = CommonEventValue.Result.CANCEL
                event.apply {
                    this.duration.set(duration)
                    this.result.set(result)
                    report()
                }
            }
            it.currentEvent = null
        }
    }

    /**
     * Stores the callback behind webViewCallback, which loadUrl uses when the version check fails;
     * passing null clears it.
     */
    open fun setWebViewCallback(callback: Callback?) {
        this@BaseWebView.callback = callback
    }
}
