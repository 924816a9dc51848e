/*
 * A long press on a couple entry passes that user's uid and intimacyId to the adapter's fragment,
 * and returns true to consume the press.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo

class RelieveCoupleLongClickListener(
    private val owner: CoupleListAdapter,
    private val item: CoupleUserInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        owner.fragment.onRelieveCoupleClick(item.uid, item.intimacyId)
        return true
    }
}
