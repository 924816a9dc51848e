/*
 * Supplies the player configuration with the app's audio directory as its sound directory.
 */
package com.lanlatix.weparty.sound

import com.lanlatix.weparty.file.FilePath
import soundconfig.PlayerConfig

class SoundPathProvider : PlayerConfig {
    override fun getSoundDir(): String {
        return FilePath.audioPath
    }
}
