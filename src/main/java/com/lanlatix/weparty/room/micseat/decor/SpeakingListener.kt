/*
 * Lets a decor react when speaking starts or stops.
 */
package com.lanlatix.weparty.room.micseat.decor

interface SpeakingListener : Decor {
    fun onSpeakingChanged(speaking: Boolean)
}
