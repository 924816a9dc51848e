/*
 * A click handler that passes its captured item's id to the binder's onItemClick.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.view.View

class ItemClickListener(val binder: ImageChoiceAdapter, val item: ImageChoiceModel): View.OnClickListener {

    override fun onClick(v: View?) {
        binder.onItemClick(item.id)
    }
}
