/*
 * Holds one MusicManager, built by lazy on the first getMusicManager call and returned as
 * IMusicManager.
 */
package com.lanlatix.wepary.music.manager

private val musicManagerLazy = lazy { MusicManager() }

fun getMusicManager(): IMusicManager {
    return musicManagerLazy.value
}
