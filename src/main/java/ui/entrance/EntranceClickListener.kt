/*
 * Callback invoked when a play-center entrance is clicked.
 */
package ui.entrance

import room.playcenter.item.RoomPlayCenterEntrance

interface EntranceClickListener {

    fun onEntranceClick(entrance: RoomPlayCenterEntrance)
}
