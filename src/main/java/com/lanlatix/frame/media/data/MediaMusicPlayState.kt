/*
 * Music playback states reported by MediaControl: playing, paused, stopped.
 */
package com.lanlatix.frame.media.data

enum class MediaMusicPlayState {
	PLAY, PAUSE, STOP
}
