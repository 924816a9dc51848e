package com.lanlatix.frame.sound.systemmedia

import android.media.MediaPlayer
import applog.Logger

/**
 * Hands out up to capacity MediaPlayers. Listener callbacks receive index plus one, matching
 * streamId.
 */
class MediaPlayerPool(
    private val capacity: Int,
    val listener: Listener?,
) : MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    val players = ArrayList<MediaPlayer?>(capacity)

    fun getPlayer(index: Int): MediaPlayer? = synchronized(players) { players.getOrNull(index) }

    /**
     * Adds a new player until capacity is reached. After that it reuses the first player that is
     * not playing, even if it is prepared for another sound, or puts a new one in a released slot.
     * Returns -1 when none qualifies.
     */
    fun findFreeIndex(): Int {
        synchronized(players) {
            if (players.size >= capacity) {
                var index = 0
                players.forEach {
                    // A released slot is null and gets a new player.
                    if (it == null) {
                        players[index] = MediaPlayer()
                        return index
                    }
                    if (!it.isPlaying) {
                        return index
                    }
                    index++
                }
                return -1
            } else {
                players.add(MediaPlayer())
                return players.lastIndex
            }
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        Logger.v("tag_sound_MediaPlayerPool", "onPrepared, mp:$mp")
        if (mp == null) {
            return
        }
        val index = synchronized(players) {
            players.indexOf(mp)
        } + 1
        // indexOf gives -1 for a player no longer in the pool, so 0 here means it was released.
        if (index == 0) {
            Logger.d("tag_sound_MediaPlayerPool", "onPrepared, no player found")
        } else {
            listener?.onPrepared2(index)
        }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.v("tag_sound_MediaPlayerPool", "onError, mp:$mp")
        if (mp == null) {
            return false
        }
        val index = synchronized(players) {
            players.indexOf(mp)
        } + 1
        if (index == 0) {
            Logger.d("tag_sound_MediaPlayerPool", "onError, no player found")
            return false
        }
        listener?.onError(index)
        // False marks the error as not handled here; state changes are left to the listener.
        return false
    }

    interface Listener {
        fun onPrepared2(streamId: Int)
        fun onError(streamId: Int)
        fun onReset(streamId: Int)
    }
}
