/*
 * Plugs app-specific parts into BaseWebView's factory hooks: a chrome client with the image
 * chooser, the web and render-process clients, and a WeJsBridge that gets its native methods
 * registered when it attaches. Native messages go to the bridge named "we_bridge". The view also
 * records sound names played for the page so that destroyWebView can stop them, and it rewrites
 * vip page URLs before loading.
 */
package com.lanlatix.weparty.webview

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import webview.bridge.WebViewCallback
import com.lanlatix.frame.webview.BaseWebView
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.webview.util.registerNativeMethods
import applog.AppLog
import app.common.base.lazyNone
import webview.jsbridge.JsBridge
import webview.jsbridge.WeJsBridge
import jsbridge.NativeMessage
import app.media.codec.PathUtil
import app.weburl.WebUrls

class WeNextWebView : BaseWebView<WebViewCallback> {

    // 当前使用的音效缓存，当webview被销毁时，需要释放音效
    private val soundNameSet by lazyNone { mutableSetOf<String>() }

    constructor(context: Activity) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun initJsBridge() {
        super.initJsBridge()
        setPayerMaxEnabled(true)
    }

    override fun createCommonWebChromeClient(): ImageChooserWebChromeClient {
        return ImageChooserWebChromeClient(this)
    }

    override fun <T> broadcastNativeMessage(message: NativeMessage<T>) {
        // Through the safe call, nothing is sent when no bridge is registered under "we_bridge".
        getJsBridge("we_bridge")?.notifyNativeMessage(message)
    }

    override fun createCommonWebViewClient(): CommonWebViewClient {
        return CommonWebViewClient(this)
    }

    /**
     * The annotation limits callers to API 29 and above, the level that added
     * WebViewRenderProcessClient.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun createRenderProcessClient(): CommonWebViewRenderProcessClient {
        return CommonWebViewRenderProcessClient(this)
    }

    override fun createJsBridge(): WeJsBridge {
        return WeJsBridge(this)
    }

    override fun onJsBridgeAttached(jsBridge: JsBridge) {
        jsBridge.registerNativeMethods(this)
    }

    fun addSoundName(soundName: String) {
        soundNameSet.add(soundName)
    }

    /**
     * Teardown runs inside a try, so a failure is logged instead of thrown. The sound cleanup
     * comes after the catch, so it still runs when teardown fails.
     */
    fun destroyWebView() {
        try {
            // 首先，将WebView从视图层级中移除
            val parent = parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
            // 停止WebView中的加载
            stopLoading()
            // 加载空白页面以立即停止WebView的操作
            loadUrl("about:blank")
            // 清空历史记录
            clearHistory()
            // 移除所有的子视图
            removeAllViews()
            // 最后销毁WebView
            destroy()
        } catch (e: Exception) {
            AppLog.error("tag_web_view", "reset, error", e)
        }

        // Each name is removed before it is stopped, so the set ends up empty and a later call has
        // nothing left to stop.
        val iterator = soundNameSet.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            iterator.remove()
            soundManager.stopSound(item)
        }
    }

    override fun loadUrl(url: String) {
        // Every occurrence of the joined base path plus "/vip?" is replaced with vipUrl followed
        // by "?", which keeps the query string that follows. Other URLs load unchanged.
        val vipBasePath = PathUtil.joinPath(WebUrls.baseUrl, "/vip?")
        val updatedUrl = if (url.contains(vipBasePath)) {
            url.replace(vipBasePath, "${WebUrls.vipUrl}?")
        } else {
            url
        }
        super.loadUrl(updatedUrl)
    }

}
