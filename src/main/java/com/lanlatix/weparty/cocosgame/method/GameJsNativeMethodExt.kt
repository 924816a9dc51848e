/*
 * Registers the game's JS-callable native handlers on a JsBridge in one call. The handlers given
 * the view model all share the same instance passed in. Only the deeplink handler gets the web
 * view, and the rest are built without arguments. The key-value storage get and set handlers come
 * from the webview package rather than this one.
 */
package com.lanlatix.weparty.cocosgame.method

import com.lanlatix.weparty.webview.WeNextWebView
import com.lanlatix.weparty.webview.jsnativemethod.KVStorageGetMethod
import com.lanlatix.weparty.webview.jsnativemethod.KvStorageSetJsNativeMethod
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel
import webview.jsbridge.JsBridge

fun JsBridge.addGameJsMethod(webView: WeNextWebView, l: LuckyCocosWebGameViewModel) {
    this.registerMethod(GameStartLoadingJsMethod(l))
    // The second argument is a lambda that does nothing.
    this.registerMethod(GetGameViewJsMethod(l) { })
    this.registerMethod(GameStartJsMethod(l))
    this.registerMethod(InitNodeViewJsMethod(l))
    this.registerMethod(OnGameEndJsMethod())
    this.registerMethod(OnGameOpJsMethod(l))
    this.registerMethod(OnGetCurrencyJsMethod())
    this.registerMethod(ShowDialogJsMethod(l))
    this.registerMethod(DismissDialogJsMethod())
    this.registerMethod(DeeplinkJsMethod(webView))
    this.registerMethod(LogJsMethod())
    this.registerMethod(StatJsMethod())
    this.registerMethod(GameRecoverFailJsMethod(l))
    this.registerMethod(AppEnvJsMethod())
    this.registerMethod(GameVisibilityJsMethod(l))
    this.registerMethod(KVStorageGetMethod())
    this.registerMethod(KvStorageSetJsNativeMethod())
    this.registerMethod(GameDataJsMethod(l))
}
