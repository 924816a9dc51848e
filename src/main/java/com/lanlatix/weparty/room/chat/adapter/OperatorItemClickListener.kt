/*
 * Click callback tied to one MessageOperate item; it ignores the clicked view and forwards that
 * item to the binder's operatorClickBlock.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import com.lanlatix.weparty.room.chat.data.MessageOperate

class OperatorItemClickListener(
    private val binder: MessageOperatorItemViewBinder,
    private val item: MessageOperate
) : (View) -> Unit {
    override fun invoke(it: View) {
        binder.operatorClickBlock.invoke(item)
    }

}
