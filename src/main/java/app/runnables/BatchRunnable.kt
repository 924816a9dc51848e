/*
 * Wraps one deferred job as a Runnable whose integer type picks a branch in run, with target and
 * payload cast to whatever that branch expects. The constructor only stores the three values, so a
 * type that does not match its target and payload is not caught until run, where the cast throws.
 * In the type 0 branch, two FensaTixKt.isShielded checks gate the send, and any failure goes to
 * FensaTixKt.reportCrash instead of leaving run.
 */
package app.runnables

import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.appsflyer.internal.AFi1cSDK
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.tencent.tcmediax.utils.http.HttpClientAndroid
import fensatix.FensaTixKt
import util.BoxInflater

/**
 * As in TaskRunnable, type picks the job. Type 0 sends one app event, and types 1 and 2 hand off
 * to static helpers. Any other value needs an EventDispatcher target.
 */
class BatchRunnable : Runnable {
    /**
     * Selects the branch in run; every value other than 0, 1 and 2 takes the else branch.
     */
    @JvmField
    final val type: Int
    /**
     * Target and payload are untyped, so each branch casts them itself: type 0 needs a String
     * application id and an AppEvent.
     */
    @JvmField
    final val target: Any?
    @JvmField
    final val payload: Any?

    constructor(type: Int, target: Any?, payload: Any?) {
        this.type = type
        this.target = target
        this.payload = payload
    }

    override fun run() {
        when (this.type) {
            1 -> HttpClientAndroid.s5SS55s55(this.target as HttpClientAndroid?, this.payload as Long?)
            0 -> {
                val appId = this.target as String
                val event = this.payload as AppEvent
                // When DeviceEventReporter is shielded, the event is dropped without any send or
                // report.
                if (FensaTixKt.isShielded(DeviceEventReporter::class.java)) {
                } else {
                    try {
                        val wrapper = RemoteServiceWrapper.sss55SSsS5
                        val events = listOf(event)
                        // The inner try reports under RemoteServiceWrapper and the outer under
                        // DeviceEventReporter, so a failure is filed under whichever class was in
                        // use when it happened.
                        if (!FensaTixKt.isShielded(RemoteServiceWrapper::class.java)) {
                            try {
                                wrapper.S5sSss5Ss5(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, appId, events)
                            } catch (t: Throwable) {
                                FensaTixKt.reportCrash(RemoteServiceWrapper::class.java, t)
                            }
                        }
                    } catch (t: Throwable) {
                        FensaTixKt.reportCrash(DeviceEventReporter::class.java, t)
                    }
                }
            }
            2 -> AFi1cSDK.SSSsS(this.target as AFi1cSDK?, this.payload as Runnable?)
            else -> {
                // The player is reached through the dispatcher's S5sSss5Ss5 listener and its
                // enclosing ExoPlayerImpl, and the payload is passed on as DecoderCounters, null
                // allowed.
                val listener = this.target as AudioRendererEventListener.EventDispatcher
                val sdkLevel = BoxInflater.sdkInt
                val player: ExoPlayerImpl = listener.S5sSss5Ss5.`this$0`
                player.sSSSSSS.sSSSSSS(this.payload as DecoderCounters?)
            }
        }
    }
}
