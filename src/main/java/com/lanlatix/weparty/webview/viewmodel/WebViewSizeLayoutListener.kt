/*
 * One-shot global layout listener for ViewSizeRunnable. Once the web view has been laid out, it
 * releases its observer and sends the web view's measured size to requestGameSize, which goes on
 * to the container's safe area.
 */
package com.lanlatix.weparty.webview.viewmodel

import android.view.ViewTreeObserver
import android.webkit.WebView
import com.lanlatix.frame.ext.ViewTreeLifecycleListener
import com.lanlatix.weparty.cocosgame.data.CocosViewSize
import com.lanlatix.weparty.webview.WeNextWebView

class WebViewSizeLayoutListener(
    private val layoutObserver: ViewTreeLifecycleListener,
    webView: WebView,
    private val viewModel: BaseLuckyCocosWebGameViewModel,
    private val gameWebView: WeNextWebView,
    private val callback: GetGameViewCallback,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        layoutObserver.release()
        val size = CocosViewSize(gameWebView.measuredWidth.toFloat(), gameWebView.measuredHeight.toFloat())
        viewModel.requestGameSize(size, callback)
    }

}
