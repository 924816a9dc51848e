/*
 * A single stateless object that calls onRoomMusicConfigChanged on whatever listener it is invoked
 * with.
 */
package com.lanlatix.wepary.music.manager

internal object RoomMusicConfigChangedAction : Function1<MusicEventListener, Unit> {
    override fun invoke(it: MusicEventListener) {
        it.onRoomMusicConfigChanged()
    }
}
