/*
 * Runs one of three jobs chosen by the integer type, with target and payload cast as that branch
 * needs. Type 1 passes an AFi1hSDK and a Context to a static helper. Type 0 sends a one-time
 * install event through RemoteServiceWrapper and records it in shared preferences. Every other
 * value forwards an AudioSink.AudioTrackConfig to the player behind an EventDispatcher. The second
 * constructor builds the type 1 job and stores the SDK as payload and the Context as target, the
 * same order in which the type 1 branch reads them back.
 */
package app.runnables

import android.content.Context
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.appsflyer.internal.AFi1hSDK
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import fensatix.FensaTixKt
import util.BoxInflater

class TaskRunnable : Runnable {
    /**
     * Type 1 casts payload to AFi1hSDK and target to Context, while type 0 expects a Context
     * target and a String application id as payload.
     */
    @JvmField
    final val type: Int
    @JvmField
    final val target: Any?
    @JvmField
    final val payload: Any?

    constructor(type: Int, target: Any?, payload: Any?) {
        this.type = type
        this.target = target
        this.payload = payload
    }

    constructor(sdk: AFi1hSDK, context: Context) {
        type = 1
        this.payload = sdk
        this.target = context
    }

    override fun run() {
        when (this.type) {
            1 -> AFi1hSDK.sss55SSsS5(this.payload as AFi1hSDK?, this.target as Context?)
            0 -> {
                val sdkPrefs = this.target as Context
                val appId = this.payload as String
                if (FensaTixKt.isShielded(DeviceEventReporter::class.java)) {
                } else {
                    try {
                        val prefs = sdkPrefs.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                        // Joining the application id with a fixed suffix gives each id its own
                        // timestamp; for id 123 the key is 123pingForOnDevice.
                        val key = appId + "pingForOnDevice"
                        // A missing key reads as 0, and that zero is what marks the id as not yet
                        // pinged.
                        val lastPing = prefs.getLong(key, 0L)
                        // The install event is only sent once per application id.
                        if (lastPing == 0L) {
                            val wrapper = RemoteServiceWrapper.sss55SSsS5
                            if (!FensaTixKt.isShielded(RemoteServiceWrapper::class.java)) {
                                try {
                                    wrapper.S5sSss5Ss5(
                                        RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL,
                                        appId,
                                        emptyList()
                                    )
                                } catch (t: Throwable) {
                                    FensaTixKt.reportCrash(RemoteServiceWrapper::class.java, t)
                                }
                            }
                            // The timestamp is written even when RemoteServiceWrapper is shielded
                            // or the send threw, so neither case is retried on a later run; apply
                            // saves it asynchronously.
                            prefs.edit().putLong(key, System.currentTimeMillis()).apply()
                        }
                    } catch (t: Throwable) {
                        FensaTixKt.reportCrash(DeviceEventReporter::class.java, t)
                    }
                }
            }
            else -> {
                // Every type other than 0 or 1 lands here. The target must be an EventDispatcher, or
                // the cast throws.
                val listener = this.target as AudioRendererEventListener.EventDispatcher
                val sdkLevel = BoxInflater.sdkInt
                val inner: ExoPlayerImpl.ComponentListener = listener.S5sSss5Ss5
                val update = this.payload as AudioSink.AudioTrackConfig?
                inner.`this$0`.sSSSSSS.S55ss5ssS(update)
            }
        }
    }
}
