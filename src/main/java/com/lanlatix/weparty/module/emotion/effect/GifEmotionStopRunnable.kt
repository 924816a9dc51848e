/*
 * Detaches the view's callback, then passes the saved callback to GifEmotionEffectView.finishPlay
 * to end playback.
 */
package com.lanlatix.weparty.module.emotion.effect

import app.callback2.PlayerListener

/**
 * 清空视图的回调后结束播放
 *
 */
internal class GifEmotionStopRunnable(
    private val view: GifEmotionEffectView,
    private val callback: PlayerListener?
) : Runnable {
    override fun run() {
        view.callback = null
        GifEmotionEffectView.finishPlay(view, callback)
    }
}
