/*
 * Runs one of four actions when executed, chosen by kind, and casts target and payload to the
 * types that action expects, so a mismatched type throws ClassCastException when run is called.
 * Kinds 0, 1 and 2 each select a fixed branch. Any other value, negative ones included, falls into
 * the last branch, which passes payload on as an Exception.
 */
package app.task2

import android.view.View
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.utils.futures.SettableFuture
import callback.CommonConfig
import com.lanlatix.frame.effect.error.TCEffectView
import com.tencent.tcmediax.utils.http.HttpClientAndroid
import task.TaskHolder
import util.BoxInflater

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [payload].
 */
class SwitchTaskRunner(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val task = target as HttpClientAndroid
                HttpClientAndroid.Ss55sSsSs(task, payload as HttpClientAndroid.e)
            }
            1 -> { // Completes the result unless the source future was cancelled
                val server = target as TaskHolder
                val completer = payload as SettableFuture<Any?>
                val future = server.future.S55ss5ssS
                // A cancelled source cancels the completer with interruption allowed; in every
                // other state the completer receives the id of the holder's value.
                if (future !is AbstractFuture.Cancellation) completer.S55s55s5(server.value.id)
                else completer.cancel(true)
            }
            2 -> {
                // The anim view is hidden before the optional callback runs, so a null payload
                // skips only the callback and still leaves the view gone.
                val view = target as TCEffectView
                TCEffectView.getAnimViewOf(view).visibility = View.GONE
                (payload as CommonConfig?)?.onComplete()
            }
            else -> {
                val listener = target as androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher
                val version = BoxInflater.version
                val inner: ExoPlayerImpl.ComponentListener = listener.S5sSss5Ss5
                inner.`this$0`.sSSSSSS.ssSs5SsS(payload as Exception)
            }
        }
    }
}
