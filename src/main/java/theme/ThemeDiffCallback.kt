/*
 * Items match only by equals, which here is reference identity, and contents always match.
 */
package theme

class ThemeDiffCallback : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem) = this == newItem
    override fun areContentsTheSame(newItem: DiffableItem) = true
}
