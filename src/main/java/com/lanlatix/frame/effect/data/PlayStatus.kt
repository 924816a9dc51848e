/*
 * Enumerates three playback states; the shown code attaches no data to them.
 */
package com.lanlatix.frame.effect.data

enum class PlayStatus {
    PLAY,
    PAUSE,
    STOP,
}
