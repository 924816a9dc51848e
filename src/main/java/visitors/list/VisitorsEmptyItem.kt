/*
 * List row that stands for an empty or error state, identified by its emptyType.
 */
package visitors.list

import com.lanlatix.weparty.visitors.data.VisitorsListErrorEmptyType

data class VisitorsEmptyItem(
    val emptyType: VisitorsListErrorEmptyType,
) : DiffableItem {

    /**
     * Any two empty rows are the same item; their content differs only when emptyType changes.
     */
    override fun isSameItem(newItem: DiffableItem): Boolean = newItem is VisitorsEmptyItem

    override fun isContentSame(newItem: DiffableItem): Boolean {
        return ((newItem as? VisitorsEmptyItem)?.emptyType == emptyType)
    }

    override fun toString(): String = "VisitorsListErrorEmptyData(emptyType=$emptyType)"
}
