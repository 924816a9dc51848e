/*
 * Translates a raw audio routing code into the matching AudioRouter constant and hands it to the
 * given listener.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.AudioRouter
import app.media.listener.MediaAudioListener

internal fun onAudioRouteChangedAction(
    routing: Int,
    it: MediaAudioListener
) {
    // Each branch compares the code with a constant's value, and the first match wins. A code that
    // matches no constant falls back to AUDIO_ROUTE_DEFAULT, so the listener always receives a
    // route.
    it.onRouterChanged(
        when (routing) {
            AudioRouter.AUDIO_ROUTE_DEFAULT.value -> AudioRouter.AUDIO_ROUTE_DEFAULT
            AudioRouter.AUDIO_ROUTE_HEADSET.value -> AudioRouter.AUDIO_ROUTE_HEADSET
            AudioRouter.AUDIO_ROUTE_EARPIECE.value -> AudioRouter.AUDIO_ROUTE_EARPIECE
            AudioRouter.AUDIO_ROUTE_HEADSET_NO_MIC.value -> AudioRouter.AUDIO_ROUTE_HEADSET_NO_MIC
            AudioRouter.AUDIO_ROUTE_SPEAKERPHONE.value -> AudioRouter.AUDIO_ROUTE_SPEAKERPHONE
            AudioRouter.AUDIO_ROUTE_LOUDSPEAKER.value -> AudioRouter.AUDIO_ROUTE_LOUDSPEAKER
            AudioRouter.AUDIO_ROUTE_HEADSET_BLUETOOTH.value -> AudioRouter.AUDIO_ROUTE_HEADSET_BLUETOOTH
            else -> AudioRouter.AUDIO_ROUTE_DEFAULT
        }
    )
}
