package room.broadcast

/**
 * An item of a list diffed by LikePhotoDiffCallback: equals decides whether two items are the same
 * row, isContentSame whether that row must be redrawn.
 */
interface ComparableItem {
    fun isContentSame(other: ComparableItem): Boolean
}
