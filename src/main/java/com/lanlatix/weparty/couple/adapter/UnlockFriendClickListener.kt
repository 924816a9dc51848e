/*
 * Forwards every click to the owning adapter's fragment through onUnlockFriendPositionClick().
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View

class UnlockFriendClickListener(
    private val owner: UnlockFriendAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.fragment.onUnlockFriendPositionClick()
    }
}
