/*
 * Forwards a tap on the CP card to the fragment held by the adapter.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.View

class CpClickListener(private val adapter: RoomCpAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.l.onRoomCpClick()
    }
}
