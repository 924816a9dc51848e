/*
 * Plays, stops and releases sound effects through the app's media service, keeping one
 * MediaSdkSoundInfo per file name in the inherited soundInfos map. playInternal registers an entry
 * the first time a name is played, stops an earlier non-looping play of the same name, then starts
 * playback and stores the stream id. stop2 uses that stream id to stop the sound and marks the
 * entry STOP. release2 removes an entry only after it is stopped, so callers must stop a sound
 * before releasing it.
 */
package app.sound.player

import app.sound.info.MediaSdkSoundInfo
import applog.Logger
import com.lanlatix.frame.sound.BaseSoundPlayer
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.sound.SoundPathProvider
import soundconfig.PlayerConfig
import java.util.Objects

class SoundPlayer(private val config: SoundPathProvider) : BaseSoundPlayer<MediaSdkSoundInfo>() {
    override fun getConfig(): PlayerConfig {
        return config
    }

    override fun prepare() {
    }

    override fun stop2(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        // An unknown name, or an entry already in STOP, is left alone, so calling stop twice has
        // no further effect.
        if (soundInfo != null && soundInfo.playStatus != PlayStatus.STOP) {
            soundInfo.toString()
            val streamId: Int = soundInfo.streamId
            App.instance.mediaService.stopSoundEffect(streamId)
            soundInfo.updatePlayStatus(PlayStatus.STOP)
        } else {
            Objects.toString(soundInfo)
        }
    }

    override fun release2(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        // A playing entry is kept in the map. Only a stopped one is removed.
        if (soundInfo != null && soundInfo.playStatus == PlayStatus.STOP) {
            soundInfo.toString()
            soundInfos.remove(fileName)
        } else {
            Objects.toString(soundInfo)
        }
    }

    override fun playInternal(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        isLoop: Boolean?,
        isFilePath: Boolean
    ) {
        if (fileName.isNotEmpty()) {
            soundType.toString()
            priority.toString()
            playerType.toString()
            if (getSoundInfo(fileName) == null) {
                var filePath: String? = null
                // If isFilePath is true, fileName itself is the path. Otherwise the path comes
                // from getFilePath. A null or empty path registers nothing, so soundInfo below is
                // null and nothing plays.
                if (!isFilePath) {
                    filePath = getFilePath(fileName)
                }
                if (isFilePath) {
                    filePath = fileName
                }
                if (filePath != null && filePath.isNotEmpty()) {
                    val soundInfo = MediaSdkSoundInfo(fileName, soundType, priority, loop)
                    soundInfo.filePath = filePath
                    this.soundInfos[fileName] = soundInfo
                }
            }
        }
        val soundInfo = getSoundInfo(fileName)
        // A request with isLoop true and loop -1 is always logged and not played. A request with
        // isLoop true and loop 0 is refused only when the stored entry already has loop -1.
        if ((isLoop == true && loop == -1) ||
            (soundInfo != null && isLoop == true && soundInfo.loop == -1)
        ) {
            Logger.e(
                "tag_sound_MediaSdkPlayer",
                "playInner, no support play multiple looping sound with the same name",
                null
            )
        } else {
            // Stops the earlier stream of the same name before a non-looping play, so the two
            // plays of that name do not overlap.
            if (isLoop != true) {
                stop2(fileName)
            }
            // Playback starts only when an entry exists and isSupportedSoundType returns false for
            // its stored type.
            if (soundInfo != null && !isSupportedSoundType(soundInfo.soundType)) {
                soundInfo.toString()
                soundInfo.soundType = soundType
                soundInfo.priority = priority
                soundInfo.loop = loop
                // Fall back to the config defaults: volume 60, normal rate
                soundInfo.volume = volume ?: 60
                soundInfo.rate = rate ?: 1.0f
                val filePath = soundInfo.filePath
                // playSoundEffect returns the stream id that stop2 later needs. Volume and rate
                // are applied to that stream after it has started.
                val play: Int =
                    App.instance.mediaService.playSoundEffect(loop, filePath, false)
                soundInfo.streamId = play
                App.instance.mediaService.setSoundEffectVolume(play, soundInfo.volume)
                App.instance.mediaService.setSoundEffectRate(soundInfo.rate, soundInfo.streamId)
                soundInfo.updatePlayStatus(PlayStatus.PLAY)
            } else {
                soundInfo.toString()
            }
        }
    }
}
