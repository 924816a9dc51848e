package app.backpack.item

import app.backpack.data.UserGoodInfo
import app.diff.DiffItem

data class BackpackUsingItemData(
    val packageInfo: UserGoodInfo,

    /**
     * 状态
     */
    val maxLevel: Boolean
): DiffItem {
    override fun areContentsTheSame(newItem: Any): Boolean {
        return equals(newItem)
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem.let {
            it is BackpackUsingItemData &&
                    packageInfo.goodsId == it.packageInfo.goodsId &&
                    maxLevel == it.maxLevel
        }
    }

}
