package com.lanlatix.weparty.debug

import android.view.View

class SwitchAccountClickListener(
    private val owner: TextItemAdapter,
    private val index: Int
) : View.OnClickListener {
    /**
     * The owner's listener decides what selecting this index does; nothing happens if none is set.
     */
    override fun onClick(v: View?) {
        // The listener switches the stored account to index + 1 and re-triggers login
        owner.itemClickListener?.onItemClicked(index + 1)
    }
}
