/*
 * Holds one user's volume and vad reading; the no-argument constructor sets every field to zero.
 */
package app.media.rtc

data class WeNextAudioVolumeInfo(
    val volume: Int,
    val vad: Int,
    val uid: Long
) {
    constructor() : this(0, 0, 0L)
}
