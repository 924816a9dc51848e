/*
 * An immutable value that pairs an RTC backend type with a channel name and a Long user id.
 */
package app.media.rtc

import com.lanlatix.frame.media.data.RtcType

data class RtcChannelInfo(
    val rtcType: RtcType,
    val channel: String,
    val uid: Long
)
