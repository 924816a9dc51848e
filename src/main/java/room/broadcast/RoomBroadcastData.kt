package room.broadcast

/**
 * One user's global-broadcast settings: the switches in the order they are listed.
 */
class RoomBroadcastData(val broadcasts: List<RoomBroadcastItem> = emptyList()) {

    /** The stored flag of the switch with that id; null when there is no such switch. */
    fun getEnabledById(itemId: String): Boolean? = broadcasts.firstOrNull { it.itemId == itemId }?.enabled

    /** Sets the flag of the switch with that id; an unknown id changes nothing. */
    fun setEnabledById(itemId: String, enabled: Boolean) {
        broadcasts.firstOrNull { it.itemId == itemId }?.enabled = enabled
    }
}
