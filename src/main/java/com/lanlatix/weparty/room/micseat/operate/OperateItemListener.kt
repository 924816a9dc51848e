/*
 * Callback that receives the operation item the user tapped in the list.
 */
package com.lanlatix.weparty.room.micseat.operate

interface OperateItemListener {
    fun onOperateItemClick(operateItem: OperateItem)
}
