/*
 * Click listener that closes the group session detail screen by finishing its activity.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View

class GroupSessionDetailCloseClickListener(val activity: GroupSessionDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
