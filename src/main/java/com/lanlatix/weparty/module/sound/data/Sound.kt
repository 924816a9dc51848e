/*
 * Names two sounds, each carrying its mp3 file name in soundName.
 */
package com.lanlatix.weparty.module.sound.data

enum class Sound(val soundName: String) {
    BACKGROUND_MUSIC("backgroundMusic.mp3"),
    BUTTON("btn.mp3")
}
