/*
 * Forwards every click to the add-friend callback on the given AddFriendAdapter's listener.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View

class FriendAddClickListener(val friendAdapter: AddFriendAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        friendAdapter.listener.onAddFriendClick()
    }
}
