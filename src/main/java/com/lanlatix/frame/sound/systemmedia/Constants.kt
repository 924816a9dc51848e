package com.lanlatix.frame.sound.systemmedia

internal object Constants {
    /**
     * Most MediaPlayers the pool holds at once, as many as the sound pool's streams.
     */
    const val MAX_PLAYER_SIZE = 8
}
