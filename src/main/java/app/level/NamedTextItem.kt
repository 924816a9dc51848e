/*
 * Diffable text row where any two instances are the same row and only text is compared.
 */
package app.level

import app.diff.DiffItem

class NamedTextItem(val index: Int, val text: String?) : DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is NamedTextItem

    override fun areContentsTheSame(newItem: Any): Boolean =
        (newItem as? NamedTextItem ?: return false).text == text
}
