/*
 * On click, queues removal of the network float view on the UI thread, then reconnects the socket.
 */
package com.lanlatix.weparty.network

import android.view.View
import com.lanlatix.frame.util.runOnUiThread

class FloatViewClickListener(private val manager: NetworkManager) : View.OnClickListener {
    override fun onClick(v: View) {
        runOnUiThread(FloatViewRemoveTask(manager, 0))
        NetworkManager.connectSocket()
    }
}
