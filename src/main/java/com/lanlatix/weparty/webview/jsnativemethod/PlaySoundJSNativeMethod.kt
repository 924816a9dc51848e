/*
 * Handles playSound: local sounds are recorded on the WebView and played through the sound
 * manager, while http sounds are only fetched into the sound cache within the host lifecycle
 * scope.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.webview.WeNextWebView
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler
import kotlinx.coroutines.launch

class PlaySoundJsNativeMethod(private val webView: WeNextWebView) : JsNativeMethodHandler<PlaySoundReq, Any> {

    override fun getMethodName(): String = "playSound"

    override fun handle(data: PlaySoundReq, callback: JsResponder<Any>) {
        val hostActive = webView.webViewCallback?.isHostActive()
        // A null or inactive host ends the call with no callback, and so does an empty or null
        // sound name below.
        if (hostActive != true) return

        val soundUrl = data.soundName
        if (soundUrl.isNullOrEmpty()) return

        // 本地音频直接播放
        if (!soundUrl.startsWith("http")) {
            webView.addSoundName(soundUrl)
            // An unknown or missing soundType falls back to SoundType.SOUND.
            val type = SoundType.values().find { it.type == data.soundType } ?: SoundType.SOUND
            // Local sounds always play at normal priority; looping comes straight from the
            // request.
            soundManager.playSound(soundUrl, type, SoundPriority.NORMAL, data.loop)
            callback.onSuccess(Any())
            return
        }

        // 网络音频在协程中加载
        webView.webViewCallback?.getLifeCycleOwner()?.lifecycleScope?.launch {
            // Remote sounds are cached here, not played; the success callback below does not wait
            // for the download, and nothing runs if no lifecycle owner exists.
            soundManager.getSoundCacheFile(soundUrl)
        }
        callback.onSuccess(Any())
    }
}
