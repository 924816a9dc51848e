package app.backpack.item

import app.diff.DiffItem
import com.lanlatix.weparty.module.backpack.UserPackageInfo

data class BackpackItemData(
    /**
     * 背包数据
     */
    val packageInfo: UserPackageInfo,
): DiffItem {
    override fun areContentsTheSame(newItem: Any): Boolean {
        return equals(newItem)
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem.let {
            it is BackpackItemData && packageInfo.id == it.packageInfo.id
        }
    }
}
