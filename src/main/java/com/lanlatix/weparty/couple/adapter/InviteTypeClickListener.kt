package com.lanlatix.weparty.couple.adapter

import android.view.View
import com.lanlatix.weparty.couple.data.CoupleTypeData

class InviteTypeClickListener(
    private val owner: CoupleTypeAdapter,
    private val item: CoupleTypeData
) : View.OnClickListener {
    /**
     * Selection state is handled by the adapter's listener; this class only forwards the clicked
     * item.
     */
    override fun onClick(v: View?) {
        // The listener selects this type and deselects the others
        owner.listener.onItemClick(item)
    }
}
