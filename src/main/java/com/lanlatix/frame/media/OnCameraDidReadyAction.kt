/*
 * Accepts a MediaAudioListener for the camera-ready event and does nothing with it.
 */
package com.lanlatix.frame.media

import app.media.listener.MediaAudioListener

internal fun onCameraDidReadyAction(it: MediaAudioListener) {
}
