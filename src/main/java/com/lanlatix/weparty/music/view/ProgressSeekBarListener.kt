/*
 * Turns user drags of a seek bar into musicManager.seekTo calls. It also mirrors the value as a
 * percentage in the volume popup's rate text when that holder exists. Touch start and stop are
 * handed to a java.lang.reflect proxy whose handler does nothing, so only onProgressChanged has
 * any effect.
 */
package com.lanlatix.weparty.music.view

import android.widget.SeekBar
import com.lanlatix.weparty.R
import com.lanlatix.weparty.music.manager.musicManager
import resource.ResourceUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class ProgressSeekBarListener(val comp: MusicControlComp) : SeekBar.OnSeekBarChangeListener {
    /**
     * The proxy implements the listener interface, with every call answered by
     * NoOpInvocationHandler.
     */
    private val proxyListener: SeekBar.OnSeekBarChangeListener =
        Proxy.newProxyInstance(
            SeekBar.OnSeekBarChangeListener::class.java.classLoader,
            arrayOf(SeekBar.OnSeekBarChangeListener::class.java),
            NoOpInvocationHandler
        ) as SeekBar.OnSeekBarChangeListener

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Programmatic progress updates, such as the one in MusicControlComp.updateProgress,
        // report fromUser false and so never trigger a seek back into the player.
        if (fromUser) {
            // Seeks on every intermediate drag position rather than once on release.
            musicManager.seekTo(progress)

            // The raw progress int is formatted with common_percent, e.g. 42 becomes the percent
            // string for 42.
            comp.infoBinding?.volumeRate?.text = ResourceUtils.getString(R.string.common_percent, progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Touch tracking has no effect; seeking already happened during the drag in
        // onProgressChanged.
        proxyListener.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        proxyListener.onStopTrackingTouch(seekBar)
    }

    // Every proxied call does nothing and returns Unit
    private object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any = Unit
    }
}
