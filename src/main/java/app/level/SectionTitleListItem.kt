/*
 * Any two headings are one row; contents match only for the same instance, since equals comes from
 * Any.
 */
package app.level

import app.diff.DiffItem

class SectionTitleListItem(val sectionTitle: SectionTitleData) : DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is SectionTitleListItem
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return this == newItem
    }
}
