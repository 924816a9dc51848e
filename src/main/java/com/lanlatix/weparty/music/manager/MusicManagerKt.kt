/*
 * Single shared MusicManager, created on first access and exposed as MusicPlayer.
 */
package com.lanlatix.weparty.music.manager

val musicManager: MusicPlayer by lazy {
    MusicManager()
}
