/*
 * Closes the red packet grab result activity when the view is clicked.
 */
package com.lanlatix.weparty.game.redpacket

import android.view.View

class CloseClickListener(val activity: RedPacketGrabResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
