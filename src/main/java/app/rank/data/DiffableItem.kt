package app.rank.data

/**
 * Base for list items that can be compared by identity as well as by content.
 */
abstract class DiffableItem : Any() {

    /**
     * If true, [other] represents the *same item* as this item - the items can still have differences
     * in their content, but they refer to the same item. If false, the two items are no way related.
     */
    open fun isSameItem(other: DiffableItem): Boolean = false
}
