package app.backpack.item

import app.diff.DiffItem
import com.lanlatix.weparty.module.backpack.UserPackageInfo

data class BackpackSelectItemData(
    val packageInfo: UserPackageInfo,

    /**
     * 当前选择数量
     */
    var selectNum: Int,
): DiffItem {

    override fun areContentsTheSame(newItem: Any): Boolean {
        return equals(newItem)
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem.let {
            it is BackpackSelectItemData && packageInfo.id == it.packageInfo.id
        }
    }

}
