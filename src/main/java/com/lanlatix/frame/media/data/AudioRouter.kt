package com.lanlatix.frame.media.data

/**
 * Where audio plays out; value is the engine's route code (Agora's AUDIO_ROUTE_* values).
 */
enum class AudioRouter(val value: Int) {
    AUDIO_ROUTE_DEFAULT(-1),
    AUDIO_ROUTE_HEADSET(0),
    AUDIO_ROUTE_EARPIECE(1),
    AUDIO_ROUTE_HEADSET_NO_MIC(2),
    AUDIO_ROUTE_SPEAKERPHONE(3),
    AUDIO_ROUTE_LOUDSPEAKER(4),
    AUDIO_ROUTE_HEADSET_BLUETOOTH(5),
}
