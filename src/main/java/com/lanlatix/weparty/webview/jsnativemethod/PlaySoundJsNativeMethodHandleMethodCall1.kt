/*
 * Downloads a named sound resource and, if the page host is still active, plays it on a loop. The
 * sound name is recorded on the web view before playback. The sound is stopped when the host's
 * lifecycle is destroyed.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.base.Result2
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.App
import util.isSpecialType

internal suspend fun PlaySoundJSNativeMethod.playSoundWhenReady(soundName: String, data: PlaySoundReq) {
    val result = downloadManager.addDownloadResourceTask(soundName)
    // Only a result that passes isSpecialType is cast to a Success holding a WeFile; any other
    // result plays nothing.
    if (result.isSpecialType()) {
        val file = (result as Result2.Success).data as WeFile
        val callback = webView.webViewCallback
        if (callback != null && callback.isHostActive()) {
            val stream = file.use()
            if (stream != null) {
                webView.addSoundName(soundName)
                // A soundType matching no SoundType falls back to SOUND.
                App.instance.soundPlayer.playDefaultsWithLoop(
                    stream = stream,
                    type = SoundType.entries.find { it.type == data.soundType } ?: SoundType.SOUND,
                    priority = SoundPriority.NORMAL,
                    soundName = data.soundName,
                )
                webView.webViewCallback?.getLifeCycleOwner()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        App.instance.soundPlayer.stop(stream)
                        // After stopping, the observer removes itself, so this runs once.
                        webView.webViewCallback?.getLifeCycleOwner()?.lifecycle?.removeObserver(this)
                    }
                })
            }
        }
    }
}
