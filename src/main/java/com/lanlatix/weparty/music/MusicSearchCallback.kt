/*
 * Declares the two hooks for starting a search by name and finishing it.
 */
package com.lanlatix.weparty.music

interface MusicSearchCallback {

    fun finishSearch()

    fun search(name: String)
}
