/*
 * Two states for system audio sharing: stopped or playing.
 */
package com.lanlatix.frame.media.data

enum class MediaShareSystemAudioState {
	STOP, PLAY
}
