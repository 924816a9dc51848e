package com.lanlatix.frame.commonui.text

import android.view.View

/**
 * Click on an item view of a [FlowAdapter]: hands the view, its item and position to the
 * adapter's bindItem.
 */
internal class InternalListener<Data>(
    private val view: View,
    private val item: Data,
    private val position: Int,
    private val adapter: FlowAdapter<Data>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.bindItem?.invoke(view, item, position)
    }
}
