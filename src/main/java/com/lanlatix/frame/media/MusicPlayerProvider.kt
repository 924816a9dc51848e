/*
 * Exposes a musicPlayer property of type MediaConfigProvider for implementers to supply.
 */
package com.lanlatix.frame.media

interface MusicPlayerProvider {
    val musicPlayer: MediaConfigProvider
}
