/*
 * Holds a snapshot of call duration, audio send and receive bitrates, and delay figures; the
 * no-argument constructor sets all five to zero.
 */
package app.media.rtc

data class WeNextRtcStats(
    val totalDuration: Int,
    val txAudioKBitRate: Int,
    val rxAudioKBitRate: Int,
    val lastmileDelay: Int,
    val gatewayRtt: Int
) {
    constructor() : this(0, 0, 0, 0, 0)
}
