/*
 * Identity and content checks a list diff uses to compare rows.
 */
package visitors.list

interface DiffableItem {
    fun isSameItem(newItem: DiffableItem): Boolean
    fun isContentSame(newItem: DiffableItem): Boolean
}
