package app.diff

/**
 * Shared parts of [DiffItem] comparisons.
 */
object DiffItemHelper {

    /** Contents match when the two items are equal, as [DiffItem.areContentsTheSame] does by default. */
    fun itemsEqual(item: Any, newItem: Any): Boolean = item == newItem
}
