package app.backpack.item

import app.diff.DiffItem
import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType

data class BackpackEmptyItemData(
    /**
     * 数据为空的类型
     */
    val emptyType: BackpackListErrorEmptyType
): DiffItem {
    override fun areContentsTheSame(newItem: Any): Boolean {
        return equals(newItem)
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem.let {
            it is BackpackEmptyItemData && emptyType == it.emptyType
        }
    }
}
