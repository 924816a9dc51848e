/*
 * Forwards each click to the owner's itemClickListener with the layout, data and position captured
 * at construction, and does nothing while that listener is null.
 */
package com.lanlatix.frame.commonui.text

import android.view.View
import android.view.View.OnClickListener

class RowClickListener(
    private val owner: FlowAdapter,
    private val layout: View,
    private val data: Any?,
    private val position: Int
) : OnClickListener {
    override fun onClick(v: View) {
        owner.itemClickListener?.invoke(layout, data, position)
    }
}
