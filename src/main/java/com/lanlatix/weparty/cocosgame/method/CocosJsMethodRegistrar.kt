package com.lanlatix.weparty.cocosgame.method

import com.lanlatix.weparty.webview.WeNextWebView
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel
import webview.jsbridge.JsBridge

/**
 * Puts the Cocos game methods (addGameJsMethod) on a page's bridge, next to the common web methods.
 */
object CocosJsMethodRegistrar {
    @JvmStatic
    fun registerMethods(jsBridge: JsBridge, webView: WeNextWebView, viewModel: LuckyCocosWebGameViewModel) {
        jsBridge.addGameJsMethod(webView, viewModel)
    }
}
