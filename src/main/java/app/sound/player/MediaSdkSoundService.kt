package app.sound.player

import com.lanlatix.weparty.App

/**
 * The sound-effect calls of the app's media service (the voice channel's engine) that the media-SDK
 * backend makes: ids come from play, volume is 0 to 100.
 */
interface MediaSdkSoundService {
    /**
     * Starts filePath and returns the effect id; loop is the engine's loop count, publish sends the
     * effect into the channel.
     */
    fun play(loop: Int, filePath: String, publish: Boolean): Int

    fun stop(soundId: Int)

    fun setVolume(soundId: Int, volume: Int)

    fun setRate(rate: Float, soundId: Int)
}

/**
 * Where the media service registers its sound effects while it can play them (set on, cleared on
 * leaving); null while there is none, and then sounds go to the system media player or the sound
 * pool (see App.AppHolder.isMediaSdkEnabled).
 */
object MediaSdkSound {
    @Volatile
    var service: MediaSdkSoundService? = null
}

/**
 * The app's media service as the media-SDK backend plays through it. An extension, so it never
 * clashes with a mediaService member of App.
 */
fun App.getMediaService(): MediaSdkSoundService =
    MediaSdkSound.service ?: throw IllegalStateException("no media SDK sound service")
