/*
 * Reports a hide click for the holder's current item to the binder's listener, and ignores the
 * click while the holder has no item.
 */
package com.lanlatix.weparty.message.sessionlist

import android.view.View

class HideClickListener(private val parentAdapter : SessionItemViewBinder, private val owner : SessionItemViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.item?.let { parentAdapter.listener.onHiddenClicked(it) }
    }
}
