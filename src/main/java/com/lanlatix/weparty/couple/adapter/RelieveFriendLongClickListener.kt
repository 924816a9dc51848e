/*
 * A long press on a friend entry sends the friend's couple uid and intimacyId to the adapter's
 * fragment, and returns true to consume it.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View
import com.lanlatix.weparty.couple.data.FriendData

class RelieveFriendLongClickListener(
    private val owner: FriendItemAdapter,
    private val item: FriendData
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        owner.fragment.onRelieveFriendClick(item.coupleUserInfo.uid, item.coupleUserInfo.intimacyId)
        return true
    }
}
