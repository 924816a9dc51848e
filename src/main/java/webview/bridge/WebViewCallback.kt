/*
 * Declares what a WebView host supplies to page and bridge code. Through it they can close the
 * view, deliver NativeMessage values, reach the lifecycle owner and activity, change the
 * navigation bar, title and immersion mode, and be told of page-load, error, SSL, render-process
 * and progress events. rechargeWebView is the only member with a default body, and it depends on
 * getActivity, so an implementation's choice of activity decides whether the recharge dialog can
 * appear.
 */
package webview.bridge

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.frame.webview.constant.NavigationBarMode
import jsbridge.NativeMessage

/**
 * webview 回调接口
 */
interface WebViewCallback {

    /**
     * 关闭webview
     */
    fun closeWebView()

    /**
     * 通知Native消息
     * @param message 消息
     */
    fun <T> notifyNativeMessage(message: NativeMessage<T>)

    /**
     * 当前上下文的LifecycleOwner
     */
    fun getLifeCycleOwner(): LifecycleOwner

    /**
     * 当前上下文的Activity
     */
    fun getActivity(): Activity?

    /**
     * 当前URL
     */
    fun url(): String?

    /**
     * 设置导航栏模式
     * @param mode 导航栏模式
     */
    fun setNavigationBarMode(mode: NavigationBarMode)

    fun onPageLoadSuccess()

    /**
     * 隐藏导航栏
     */
    fun hideNavigationBar()

    fun setTitle(title: String?)

    fun onPageStarted(url: String?, favicon: Bitmap?)

    fun onPageFinished(url: String?)

    fun onWebviewCoreCheckInvalid()

    fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?)

    fun onReceivedError(url: String?, errorCode: Int, description: String?)

    fun onRenderProcessGone(didCrash: Boolean)

    fun onRenderProcessOOM(url: String)

    fun onProgressChanged(progress: Int)

    fun setImmersionMode()

    fun isHostActive(): Boolean

    /**
     * The page asked for a recharge: the wallet's recharge dialog opens over the host activity.
     */
    fun rechargeWebView() {
        // A null activity, or one that is not a FragmentActivity, returns silently, since
        // showRechargeDialog needs a supportFragmentManager.
        val activity = getActivity() as? FragmentActivity ?: return
        WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
    }
}
