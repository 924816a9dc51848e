/*
 * Holds the playback state shared by every sound info; subclasses add their own load or prepare
 * status.
 */
package app.sound.info

import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * @Description state of sound.
 */
abstract class SoundInfo(
    open val fileName: String,
    open val soundType: SoundType,
    open val priority: SoundPriority,
    open val loop: Int
) {
    /**
     * Body fields start with defaults: streamId 0, playStatus STOP, volume 100 and rate 1.
     */
    var filePath: String = ""
    var streamId: Int = 0
    var playStatus: PlayStatus = PlayStatus.STOP
    var volume: Int = 100
    var rate: Float = 1f

    /**
     * Locks this instance, so it cannot run at the same time as a subclass update method on the
     * same object.
     */
    @Synchronized
    fun updatePlayStatus(playStatus: PlayStatus) {
        this.playStatus = playStatus
    }

    override fun toString(): String {
        return "SoundInfo(fileName='$fileName', soundType=$soundType, priority=$priority, loop=$loop, " +
                "filePath='$filePath', streamId=$streamId, playStatus=$playStatus, volume=$volume)"
    }

}
