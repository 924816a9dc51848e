package room.broadcast

/**
 * One switch of the room's global-broadcast settings: itemId keys the stored flag, text is the
 * label shown, enabled whether broadcasts of that kind are shown (on by default). Kept as JSON in
 * the user's broadcast cache.
 */
class RoomBroadcastItem(
    val itemId: String,
    val text: String,
    var enabled: Boolean = true
) : ComparableItem {

    /** The same flag under the name the settings rows read and flip. */
    @get:JvmName("isEnabledFlag")
    @set:JvmName("setEnabledFlag")
    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    override fun isContentSame(other: ComparableItem): Boolean {
        val oth = other as? RoomBroadcastItem ?: return false
        return itemId == oth.itemId && text == oth.text && enabled == oth.enabled
    }

    override fun equals(other: Any?): Boolean = other is RoomBroadcastItem && other.itemId == itemId

    override fun hashCode(): Int = itemId.hashCode()
}
