/*
 * Adds no state to SoundInfo. As a plain class it compares by identity, and its text lists the
 * constructor values followed by the base text.
 */
package app.sound.info

import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * @Description state of sound.
 */
class MediaSdkSoundInfo(
    override val fileName: String,
    override var soundType: SoundType,
    override var priority: SoundPriority,
    override var loop: Int
) : SoundInfo(fileName, soundType, priority, loop) {
    override fun toString(): String {
        return "MediaSdkSoundInfo(fileName='$fileName', soundType=$soundType, priority=$priority, loop=$loop) " +
                super.toString()
    }

}
