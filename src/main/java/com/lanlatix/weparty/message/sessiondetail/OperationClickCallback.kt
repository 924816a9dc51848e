/*
 * Passes the MessageOperate this handler was built with to the binder's click callback, ignoring
 * the clicked view.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.common.data.MessageOperate

internal class OperationClickCallback(private val owner: OperationItemViewBinder, private val item: MessageOperate) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.clickCallback.invoke(item)
    }
}
