/*
 * Answers "stopSound" by stopping a sound by name. A name starting with "http" is stopped through
 * the app's soundPlayer at its URL cache path. Any other name is stopped through soundManager.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.weparty.App
import com.lanlatix.weparty.sound.manager.soundManager

class StopSoundMethod : ActionHandler<StopSoundReq, Any>{

    override fun getMethodName(): String = "stopSound"

    override fun handle(data: StopSoundReq, callback: JsCallback<Any>) {
        // A null or empty soundName ends the call here, and the page's callback is not called.
        val soundName = data.soundName.takeIf { !it.isNullOrEmpty() } ?: return
        if (soundName.startsWith("http")) {
            // The player is stopped by the cache path derived from the URL, not by the URL itself.
            val soundPath = getUrlCachePath(soundName)
            App.instance.soundPlayer.stop(soundPath)
            callback.onSuccess(Any())
        } else {
            soundManager.stopSound(soundName)
            callback.onSuccess(Any())
        }
    }
}
