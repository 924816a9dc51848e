package com.lanlatix.weparty.sound.manager

import android.media.AudioAttributes
import android.media.MediaPlayer
import applog.Logger
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.file.FilePath
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's sound player as SoundManager and the web pages use it: plays sound files with the
 * system media player, one player per sound name, so a sound can be stopped by the name it was
 * started with. Names without a path are looked up in the app's audio folder.
 *
 * The framework's mixing player (com.lanlatix.frame.sound.SoundPlayer with its sound-pool, media
 * and media-SDK backends) is not in the build yet; this serves the same four calls.
 */
class AppSoundPlayer(private val soundDir: () -> String) {

    private val players = ConcurrentHashMap<String, MediaPlayer>()

    /**
     * Plays the file at filePath; loop 0 plays once, any other value repeats until stopped.
     */
    fun play(filePath: String, soundType: SoundType, priority: SoundPriority, loop: Int) {
        start(filePath, filePath, soundType, loop)
    }

    /**
     * Plays fileName from the audio folder (or as given when it is a full path).
     */
    fun playCustom(fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int) {
        val path = if (File(fileName).isAbsolute) fileName else File(soundDir(), fileName).path
        start(fileName, path, soundType, loop)
    }

    fun stop(fileName: String) {
        players.remove(fileName)?.let { release(it) }
    }

    fun stopAllExcept(vararg excludeSoundName: String) {
        players.keys.filter { it !in excludeSoundName }.forEach { stop(it) }
    }

    private fun start(name: String, path: String, soundType: SoundType, loop: Int) {
        if (name.isEmpty() || !File(path).isFile) {
            Logger.w(TAG, "play, no file, name:$name, path:$path", null)
            return
        }
        stop(name)
        val player = MediaPlayer()
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(if (soundType == SoundType.MUSIC) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_GAME)
                    .setContentType(if (soundType == SoundType.MUSIC) AudioAttributes.CONTENT_TYPE_MUSIC else AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            player.setDataSource(path)
            player.isLooping = loop != 0
            player.setOnCompletionListener { done ->
                if (players[name] === done) players.remove(name)
                release(done)
            }
            player.setOnPreparedListener { it.start() }
            players[name] = player
            player.prepareAsync()
        } catch (e: Exception) {
            Logger.w(TAG, "play, failed, name:$name, e:$e", null)
            players.remove(name, player)
            release(player)
        }
    }

    private fun release(player: MediaPlayer) {
        try {
            player.stop()
        } catch (ignored: IllegalStateException) {
        }
        player.release()
    }

    private companion object {
        const val TAG = "tag_sound_player"
    }
}

private val appSoundPlayer: AppSoundPlayer by lazy { AppSoundPlayer { FilePath.audioPath } }

/**
 * The player App hands out (App.instance.soundPlayer).
 */
val App.soundPlayer: AppSoundPlayer
    get() = appSoundPlayer

/**
 * The sound manager, for Java-style callers.
 */
fun getSoundManager(): SoundController = soundManager
