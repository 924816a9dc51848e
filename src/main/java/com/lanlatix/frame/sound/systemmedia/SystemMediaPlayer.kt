/*
 * Plays sounds through a pool of Android MediaPlayer instances, keeping one MediaPlayerSoundInfo
 * per file name. A sound's streamId is its pool slot index plus one, and 0 means no player is
 * bound. The pool gets this class as its listener and reports prepare and error events back by
 * that id. playInternal registers a sound and starts asynchronous preparation; if the player is
 * not ready yet, it sets callStart so that onPrepared2 starts playback later. release2 does
 * nothing until stop2 has marked the sound stopped; it then frees the slot and forgets the sound.
 */
package com.lanlatix.frame.sound.systemmedia

import android.media.MediaPlayer
import android.os.Build
import app.sound.info.MediaPlayerSoundInfo
import applog.Logger
import com.lanlatix.frame.sound.data.PlayStatus
import soundconfig.PlayerConfig
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.PrepareStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.sound.BaseSoundPlayer
import com.lanlatix.weparty.sound.SoundPathProvider

class SystemMediaPlayer(
    private val config: SoundPathProvider
) : BaseSoundPlayer<MediaPlayerSoundInfo>(), MediaPlayerPool.Listener {

    /**
     * The pool is built on first use, and this object is passed as its listener, so every
     * pool.listener call in this class comes back to onPrepared2, onError or onReset here.
     */
    private val mPlayerPool = lazy {
        MediaPlayerPool(Constants.MAX_PLAYER_SIZE, this)
    }

    override fun getConfig(): PlayerConfig {
        return config
    }

    override fun playInternal(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        resume: Boolean?,
        isFullPath: Boolean
    ) {
        // Read before registration below, so it is true only for a sound that was already known
        // when this call began.
        val isPreviouslyPlayed = getSoundInfo(fileName) != null
        if (fileName.isNotEmpty()) {
            Logger.v(
                "tag_sound_SystemMediaPlayer",
                "playInner, fileName:$fileName, soundType:$soundType, loop:$loop, priority:$priority, playerType:$playerType"
            )
            val existingInfo = getSoundInfo(fileName)
            if (existingInfo == null) {
                // When the path cannot be resolved, nothing is registered, soundInfo below stays
                // null and the method returns at the null check.
                val filePath = if (isFullPath) fileName else getFilePath(fileName)
                if (!filePath.isNullOrEmpty()) {
                    val info = MediaPlayerSoundInfo(fileName, soundType, priority, loop)
                    info.filePath = filePath
                    soundInfos[fileName] = info
                    prepareMediaPlayer(info, false)
                }
            } else {
                prepareMediaPlayer(existingInfo, false)
            }
        }
        val soundInfo = getSoundInfo(fileName)
        // A resumed call is rejected when either the request or the stored sound loops forever
        // (loop -1).
        if (resume == true && (loop == -1 || (soundInfo != null && soundInfo.loop == -1))) {
            Logger.d("tag_sound_SystemMediaPlayer", "playInner, no support play multiple looping sound with the same name")
            return
        }
        if (resume == true && isPreviouslyPlayed && soundInfo != null) {
            // With isContinued true, the already-prepared check is skipped, so the sound is
            // prepared again on whatever slot findFreeIndex returns.
            prepareMediaPlayer(soundInfo, true)
        }
        if (soundInfo == null) {
            return
        }
        if (isSupportedSoundType(soundInfo.soundType)) {
            return
        }
        Logger.v("tag_sound_SystemMediaPlayer", "playInner, start, soundInfo:$soundInfo")
        // Starts right away when already prepared; otherwise onPrepared2 starts playback.
        val isStopped = soundInfo.prepareStatus != PrepareStatus.SUCCESS
        // Settings are overwritten on every call, so a reused sound info plays with the latest
        // arguments; a null volume or rate falls back to the config values.
        soundInfo.soundType = soundType
        soundInfo.priority = priority
        soundInfo.loop = loop
        soundInfo.volume = volume ?: config.getSoundVolume()
        soundInfo.rate = rate ?: config.getSoundRate()
        soundInfo.callStart = isStopped

        // A null position makes startPlayback skip seekTo and keep the player's current position;
        // otherwise playback restarts from 0 ms.
        val pos = if (resume == true) null else 0
        if (!isStopped) {
            val isPlay = startPlayback(soundInfo, pos)
            if (isPlay) {
                soundInfo.playStatus = PlayStatus.PLAY
            }
        }
    }

    /**
     * Preparation happens per sound inside playInternal, so there is nothing to do up front.
     */
    override fun prepare() {
        // Do nothing.
    }

    override fun stop2(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        if (soundInfo != null) {
            // Cleared first, so a preparation still in flight will not auto-start in onPrepared2
            // after this stop.
            soundInfo.callStart = false
        }
        if (soundInfo == null || soundInfo.playStatus == PlayStatus.STOP) {
            Logger.v("tag_sound_SystemMediaPlayer", "stop, no necessary, soundInfo:$soundInfo")
            return
        }
        Logger.v("tag_sound_SystemMediaPlayer", "stop, soundInfo:$soundInfo")
        val pool = mPlayerPool.value
        val streamId = soundInfo.streamId
        val mediaPlayer = pool.getPlayer(streamId - 1)

        if (mediaPlayer == null) {
            Logger.d("tag_sound_MediaPlayerPool", "stop, no player found, streamId:$streamId")
        } else {
            synchronized(mediaPlayer) {
                try {
                    mediaPlayer.stop()
                } catch (e: Exception) {
                    Logger.d("tag_sound_MediaPlayerPool", "stop, streamId:$streamId, error:$e")
                    pool.listener?.onError(streamId)
                }
            }
            // A stopped MediaPlayer has to be prepared again before it can start, so FAILED makes
            // the next play go through prepareMediaPlayer instead of skipping it.
            soundInfo.prepareStatus = PrepareStatus.FAILED
            soundInfo.playStatus = PlayStatus.STOP
        }
    }

    override fun release2(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        // Only stopped sounds are released; a playing or never-stopped sound is left untouched.
        if (soundInfo == null || soundInfo.playStatus != PlayStatus.STOP) {
            Logger.v("tag_sound_SystemMediaPlayer", "release, no necessary, soundInfo:$soundInfo")
            return
        }
        Logger.v("tag_sound_SystemMediaPlayer", "release, soundInfo:$soundInfo")
        val pool = mPlayerPool.value
        val streamId = soundInfo.streamId
        // The slot is set to null under the pool lock, so no other sound is handed a released
        // player; findFreeIndex puts a new one there.
        val mediaPlayer = synchronized(pool.players) {
            val player = pool.players.getOrNull(streamId - 1)
            if (streamId - 1 in 0 until pool.players.size) {
                pool.players[streamId - 1] = null
            }
            player
        }

        if (mediaPlayer == null) {
            Logger.d("tag_sound_MediaPlayerPool", "release, no player found, streamId:$streamId")
        } else {
            synchronized(mediaPlayer) {
                mediaPlayer.release()
            }
        }
        // Dropping the info means a later play resolves the file path again and gets a fresh
        // player.
        soundInfos.remove(fileName)
    }

    override fun onReset(streamId: Int) {
        // Runs just before a pooled player is reset for a new source, so the sound still bound to
        // that slot is marked stopped and unbound.
        val soundInfo = getSoundInfoById(streamId)
        if (soundInfo != null) {
            soundInfo.prepareStatus = PrepareStatus.FAILED
            soundInfo.playStatus = PlayStatus.STOP
            soundInfo.streamId = 0
        }
    }

    override fun onPrepared2(streamId: Int) {
        // streamId comes from the pool as the player's list index plus one.
        val soundInfo = getSoundInfoById(streamId)
        if (soundInfo != null) {
            soundInfo.prepareStatus = PrepareStatus.SUCCESS
            if (soundInfo.callStart) {
                // A null position means no seek; the player starts from where preparation left it.
                val isPlay = startPlayback(soundInfo, null)
                if (isPlay) {
                    soundInfo.playStatus = PlayStatus.PLAY
                }
            }

            Logger.v("tag_sound_SystemMediaPlayer", "onPrepared, streamId:$streamId, soundInfo:$soundInfo")
        }
    }

    override fun onError(streamId: Int) {
        Logger.d("tag_sound_SystemMediaPlayer", "onError, streamId:$streamId")
        // Also reached from the catch blocks in this class, which call it through pool.listener.
        val soundInfo = getSoundInfoById(streamId)
        if (soundInfo != null) {
            soundInfo.prepareStatus = PrepareStatus.FAILED
            soundInfo.playStatus = PlayStatus.STOP
        }
    }

    @Suppress("DEPRECATION")
    private fun startPlayback(soundInfo: MediaPlayerSoundInfo, pos: Int?): Boolean {
        Logger.v("tag_sound_SystemMediaPlayer", "startPlayback, soundInfo:$soundInfo")
        // Volume is scaled down by 100 and applied to both channels; for example, 50 becomes 0.5f.
        val volumeFloat = soundInfo.volume.div(100f)
        val pool = mPlayerPool.value
        val streamId = soundInfo.streamId
        // Only loop -1 sets looping; any other value plays the sound once.
        val isLoop = soundInfo.loop == -1
        val rate = soundInfo.rate
        // streamId 0 gives index -1, which getOrNull maps to null, so an unbound sound only logs
        // here and returns false.
        val mediaPlayer = pool.getPlayer(streamId - 1)

        if (mediaPlayer == null) {
            Logger.d("tag_sound_MediaPlayerPool", "play, no player found, streamId:$streamId")
        } else {
            synchronized(mediaPlayer) {
                try {
                    if (pos != null) {
                        mediaPlayer.seekTo(pos)
                    }
                    mediaPlayer.isLooping = isLoop
                    mediaPlayer.setVolume(volumeFloat, volumeFloat)
                    // Playback speed needs API 23 (M); on older devices the rate is ignored with a
                    // warning.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(rate)
                    } else {
                        Logger.w("tag_sound_MediaPlayerPool", "play, no support rate, streamId:$streamId")
                    }
                    // Calling this on a player that is already playing only applies the seek,
                    // looping, volume and speed changes without calling start again.
                    if (!mediaPlayer.isPlaying) {
                        mediaPlayer.start()
                    }
                    return true
                } catch (e: Exception) {
                    Logger.d("tag_sound_MediaPlayerPool", "play, streamId:$streamId, error:$e")
                    pool.listener?.onError(streamId)
                }
            }
        }
        return false
    }

    private fun prepareMediaPlayer(soundInfo: MediaPlayerSoundInfo, isContinued: Boolean) {
        // Unless continuing, a sound that is already preparing or prepared is left as is, so
        // repeated plays do not reset it.
        if (!isContinued && (soundInfo.prepareStatus == PrepareStatus.PREPARING || soundInfo.prepareStatus == PrepareStatus.SUCCESS)) {
            return
        }
        soundInfo.prepareStatus = PrepareStatus.PREPARING
        val dataSource = soundInfo.filePath
        val pool = mPlayerPool.value
        // If findFreeIndex returns -1, the id is 0, getPlayer gets -1 and returns null, and the
        // sound ends up FAILED with streamId 0.
        val streamId = pool.findFreeIndex() + 1
        val mediaPlayer = pool.getPlayer(streamId - 1)
        // Stays 0 when no player was found or preparing failed.
        var preparedId = 0
        if (mediaPlayer == null) {
            Logger.d("tag_sound_MediaPlayerPool", "prepare, no player found, filePath:$dataSource")
        } else {
            synchronized(mediaPlayer) {
                try {
                    // The slot may still hold a different sound's player that is not playing, so
                    // that sound is unbound before its player is reset.
                    pool.listener?.onReset(streamId)
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(dataSource)
                    // The pool maps each callback's player back to its slot and forwards the id to
                    // this class.
                    mediaPlayer.setOnPreparedListener(pool)
                    mediaPlayer.setOnErrorListener(pool)
                    // Asynchronous: readiness arrives later through onPrepared2, and this method
                    // only records the slot.
                    mediaPlayer.prepareAsync()
                    preparedId = streamId
                } catch (e: Exception) {
                    Logger.d("tag_sound_MediaPlayerPool", "prepare, filePath:$dataSource, error:$e")
                    pool.listener?.onError(streamId)
                }
            }
        }
        if (preparedId == 0) {
            soundInfo.prepareStatus = PrepareStatus.FAILED
        }
        soundInfo.streamId = preparedId
    }
}
