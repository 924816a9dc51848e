package app.im.session

/**
 * Base for the rows of the session list: the list diff asks first whether two entries are the same
 * item, then whether their content is the same.
 */
abstract class DiffableItem {

    /**
     * True when newItem stands for the same row as this one, even if its content differs.
     */
    open fun isSameItem(newItem: DiffableItem): Boolean = false

    /**
     * Only asked after isSameItem is true; false makes the row redraw.
     */
    abstract fun isContentSame(newItem: DiffableItem): Boolean
}
