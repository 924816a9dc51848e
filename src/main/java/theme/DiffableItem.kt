/*
 * Declares two comparisons of an item against a new one: identity and contents.
 */
package theme

interface DiffableItem {
    fun areItemsTheSame(newItem: DiffableItem): Boolean
    fun areContentsTheSame(newItem: DiffableItem): Boolean
}
