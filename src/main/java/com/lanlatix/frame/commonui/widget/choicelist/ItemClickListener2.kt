/*
 * Passes the clicked text choice's id to the binder's onItemClick callback.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.view.View

class ItemClickListener2(private val adapter: ChoiceItemBinder, private val item: ChoiceModel) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick(item.id)
    }
}
