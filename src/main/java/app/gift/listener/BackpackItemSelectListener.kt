package app.gift.listener

import com.lanlatix.weparty.module.backpack.UserPackageInfo

/**
 * 背包项目选择监听器
 */
interface BackpackItemSelectListener {
    /**
     * 背包项目被选中
     * @param item 背包项目信息
     */
    fun onBackpackItemSelected(item: UserPackageInfo)
}
