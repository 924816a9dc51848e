/*
 * Exposes a room-status LiveData and takes a room id through setRoomId.
 */
package app.family.repo

import androidx.lifecycle.LiveData

interface RoomStatusSource {
    fun getRoomStatus(): LiveData<*>

    fun setRoomId(roomId: Long)
}
