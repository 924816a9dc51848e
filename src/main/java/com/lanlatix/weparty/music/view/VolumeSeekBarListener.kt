/*
 * Turns user drags on a seek bar into a volume and passes it to the music manager. Progress is
 * read as a percent of the media service's maximum volume. The start and stop tracking callbacks
 * are forwarded to a proxy that ignores them.
 */
package com.lanlatix.weparty.music.view

import android.widget.SeekBar
import com.lanlatix.weparty.App
import com.lanlatix.weparty.music.manager.musicManager
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class VolumeSeekBarListener(val control: MusicControlComp) : SeekBar.OnSeekBarChangeListener {
    // Tracking callbacks go to a proxy that does nothing
    val delegate: SeekBar.OnSeekBarChangeListener = Proxy.newProxyInstance(
        SeekBar.OnSeekBarChangeListener::class.java.classLoader,
        arrayOf(SeekBar.OnSeekBarChangeListener::class.java),
        NoOpInvocationHandler
    ) as SeekBar.OnSeekBarChangeListener

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code is ignored, so setting the bar's position does not write the
        // volume back.
        if (fromUser) {
            // toInt truncates toward zero: with a maximum of 15, progress 50 gives 7.5 and sets 7.
            val volume = (App.instance.mediaService.maxVolume * (progress / 100f)).toInt()
            musicManager.setVolume(volume)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        delegate.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        delegate.onStopTrackingTouch(seekBar)
    }

    object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any {
            return Unit
        }
    }
}
