/*
 * Splits item identity from content equality; identity defaults to equals.
 */
package room.notify

interface ContentComparable {
    fun areContentsTheSame(anotherComparable: ContentComparable): Boolean
    fun areItemsTheSame(newItem: ContentComparable): Boolean = this == newItem
}
