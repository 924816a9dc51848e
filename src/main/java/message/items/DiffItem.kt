/*
 * Two checks that each list entry runs against a newer entry: same item and same content.
 */
package message.items

interface DiffItem {

    fun isSameItem(newItem: DiffItem): Boolean

    fun isSameContent(newItem: DiffItem): Boolean
}
