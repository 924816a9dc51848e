package com.lanlatix.frame.sound.data

/**
 * 播放器类型: the backend a sound plays on.
 */
enum class PlayerType {
    /**
     * The media SDK (the voice channel's engine), so the sound is mixed into the channel.
     */
    MEDIA_SDK,

    /**
     * The system MediaPlayer, for long sounds such as background music.
     */
    SYSTEM_MEDIA,

    /**
     * SoundPool, for short sound effects.
     */
    SOUND_POOL
}
