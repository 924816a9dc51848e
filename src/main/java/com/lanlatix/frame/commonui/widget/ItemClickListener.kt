/*
 * Forwards a click on one box item to the box's item listener, if one is set.
 */
package com.lanlatix.frame.commonui.widget

import android.view.View

class ItemClickListener(
    private val operateBox: OperateBox,
    private val item: OperateBox.Item,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        operateBox.itemClickListener?.onItemClick(item)
    }
}
