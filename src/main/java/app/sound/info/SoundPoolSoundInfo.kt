/*
 * Adds to SoundInfo a load status that starts as FAILED, a sound id and a play-request flag.
 */
package app.sound.info

import com.lanlatix.frame.sound.data.SoundLoadStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * @Description state of sound.
 */
class SoundPoolSoundInfo(
    override val fileName: String,
    override var soundType: SoundType,
    override var priority: SoundPriority,
    override var loop: Int,
    var loadStatus: SoundLoadStatus = SoundLoadStatus.FAILED
) : SoundInfo(fileName, soundType, priority, loop) {
    /**
     * These fields are not constructor values, so they start as false and 0 and must be set after
     * creation.
     */
    var isCallPlay: Boolean = false
    var soundId: Int = 0

    /**
     * Writes loadStatus under this instance's lock; direct writes to the public var bypass it.
     */
    @Synchronized
    fun updateLoadStatus(loadStatus: SoundLoadStatus) {
        this.loadStatus = loadStatus
    }

    override fun toString(): String {
        return "SoundPoolSoundInfo(fileName='$fileName', soundType=$soundType, priority=$priority, " +
                "loop=$loop, loadStatus=$loadStatus, callPlay=$isCallPlay, soundId=$soundId) " + super.toString()
    }

}
