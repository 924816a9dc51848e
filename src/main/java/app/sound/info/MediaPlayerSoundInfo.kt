/*
 * Extends SoundInfo with a prepare status, which starts as FAILED, and a start flag. As a data
 * class its equals uses only constructor values, so two infos that differ only in streamId or
 * filePath still compare equal.
 */
package app.sound.info

import com.lanlatix.frame.sound.data.PrepareStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * @Description state of sound.
 */
data class MediaPlayerSoundInfo(
    override val fileName: String,
    override var soundType: SoundType,
    override var priority: SoundPriority,
    override var loop: Int,
    var prepareStatus: PrepareStatus = PrepareStatus.FAILED,
    var callStart: Boolean = false
) : SoundInfo(fileName, soundType, priority, loop) {

    /**
     * Locks this instance, the same monitor updatePlayStatus uses; assigning prepareStatus
     * directly skips that lock.
     */
    @Synchronized
    fun updatePrepareStatus(prepareStatus: PrepareStatus) {
        this.prepareStatus = prepareStatus
    }

    override fun toString(): String {
        return "MediaPlayerSoundInfo(fileName='$fileName', soundType=$soundType, priority=$priority, loop=$loop, " +
                "prepareStatus=$prepareStatus, callStart=$callStart) " + super.toString()
    }

}
