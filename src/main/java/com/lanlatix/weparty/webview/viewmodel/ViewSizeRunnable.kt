/*
 * Runnable that starts the sizing chain. It passes the web view's measured size to
 * requestGameSize, or waits for the first layout through WebViewSizeLayoutListener if the view is
 * not measured yet.
 */
package com.lanlatix.weparty.webview.viewmodel

import com.lanlatix.frame.ext.ViewTreeLifecycleListener
import com.lanlatix.frame.ext.safeAddOnGlobalLayoutListener
import com.lanlatix.frame.ext.safeRemoveOnGlobalLayoutListener
import com.lanlatix.weparty.cocosgame.data.CocosViewSize

class ViewSizeRunnable(
    private val viewModel: BaseLuckyCocosWebGameViewModel,
    private val callback: GetGameViewCallback,
) : Runnable {
    override fun run() {
        // Without a web view nothing happens, and the callback is never called.
        val webView = viewModel.webView ?: return
        val width = webView.measuredWidth
        val height = webView.measuredHeight
        // Both dimensions must be positive; a web view measured at 720x0 still waits for layout.
        if (width > 0 && height > 0) {
            val size = CocosViewSize(width.toFloat(), height.toFloat())
            viewModel.requestGameSize(size, callback)
        } else {
            val observer = ViewTreeLifecycleListener(webView)
            val listener = WebViewSizeLayoutListener(observer, webView, viewModel, webView, callback)
            observer.register({
                it.safeAddOnGlobalLayoutListener(listener)
            }, {
                it.safeRemoveOnGlobalLayoutListener(listener)
            })
        }
    }
}
