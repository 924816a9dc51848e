/*
 * Callback invoked when an activity-tool entrance is clicked.
 */
package ui.entrance

import room.playcenter.item.RoomActivityToolEntrance

interface EntranceTapListener {

    fun onEntranceClick(entrance: RoomActivityToolEntrance)
}
