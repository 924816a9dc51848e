/*
 * Lets items decide identity themselves; contents default to equals.
 */
package app.diff

interface DiffItem {
    fun areItemsTheSame(newItem: Any): Boolean
    fun areContentsTheSame(newItem: Any): Boolean = this == newItem
}
