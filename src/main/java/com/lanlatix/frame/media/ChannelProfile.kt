package com.lanlatix.frame.media

/**
 * The RTC channel profile; profile is the value the engines take (Agora's and TRTC's
 * CHANNEL_PROFILE_COMMUNICATION 0, CHANNEL_PROFILE_LIVE_BROADCASTING 1).
 */
enum class ChannelProfile(val profile: Int) {
    COMMUNICATION(0),
    LIVE_BROADCASTING(1),
}
