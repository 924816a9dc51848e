/*
 * Passes a row click, with its bound position, to the adapter's listener, if set.
 */
package com.lanlatix.weparty.debug

import android.view.View

class ItemSelectClickListener(
    private val adapter: DebugTextAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.onItemClick(position)
    }
}
