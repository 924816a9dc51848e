/*
 * Opens the profile of the user in a gift notice, routing to /userProfile with that user's uid as
 * extra_uid.
 */
package com.lanlatix.weparty.message.common.giftnotice

import android.view.View
import app.im.session.CommonMessageContent
import app.ui.visibility.findActivity
import com.lanlatix.frame.router.Router

class GiftNoticeUserClickListener(
    private val viewHolder: GiftNoticeViewBinder.GiftNoticeViewHolder,
    private val notice: CommonMessageContent,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the row's view has no hosting activity, the click does nothing.
        viewHolder.binding.root.findActivity()?.let {
            Router.createRequest(it, "/userProfile")
                .apply { intent.putExtra("extra_uid", notice.uid) }
                .route()
        }
    }
}
