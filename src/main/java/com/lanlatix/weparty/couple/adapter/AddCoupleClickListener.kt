/*
 * Forwards an avatar tap to the owning adapter's fragment through onAddCoupleClick().
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View

class AddCoupleClickListener(
    private val adapter: CoupleListAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.fragment.onAddCoupleClick()
    }
}
