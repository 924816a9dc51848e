/*
 * Runs one of two actions chosen by after: 0 opens "/wallet" from the BSJSBridge WebView's
 * activity, if one is present; any other value reports a license failure for a PlayerController.
 * If target does not match the chosen branch's type, the cast throws.
 */
package com.lanlatix.weparty.webview.game

import com.lanlatix.frame.router.Router
import com.tencent.tcmediax.tceffectplayer.player.PlayerController

class WebViewRunnable(
    val target: Any,
    val after: Int
) : Runnable {
    override fun run() {
        when (after) {
            0 -> {
                (target as BSJSBridge).bSWebView.webViewCallback?.activity?.let {
                    Router.createRequest(it, "/wallet").route()
                }
            }

            else -> {
                PlayerController.invokeLicenseFailed(target as PlayerController)
            }
        }
    }
}
