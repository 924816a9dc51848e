/*
 * Reports music playback progress for resumeMusicPath to the media event listeners, then reposts
 * itself on the UI thread every 500 ms while the play state stays PLAY.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.util.postToUiThreadDelayed

internal fun MediaService.musicPlayProgressRunnable(): Runnable {
    return Runnable {
        val duration = getPosition()
        val progress = when {
            // A position of zero or less gives a progress of 0 and avoids dividing by zero.
            duration <= 0 -> 0f
            else -> getMaxVolume().toFloat() / duration
        }

        resumeMusicPath?.let { path ->
            mediaEventListeners.dispatch { it.onMusicProgress(path, progress) }
        }

        if (musicPlayState == MediaMusicPlayState.PLAY) {
            postToUiThreadDelayed(musicPlayProgressRunnable, 500L)
        }
    }
}
