/*
 * Callbacks for effect playback start and end, with optional error handling.
 */
package com.lanlatix.frame.effect.view

interface EffectPlayListener {
    fun onPlayStart()
    fun onPlayEnd()
    fun onError(errorCode: String) {}
}
