/*
 * Lets list items compare identity, then content, with a new item for diffing.
 */
package room.notify

interface DiffItem {
    fun areItemsTheSame(newItem: DiffItem): Boolean

    fun areContentsTheSame(newItem: DiffItem): Boolean
}
