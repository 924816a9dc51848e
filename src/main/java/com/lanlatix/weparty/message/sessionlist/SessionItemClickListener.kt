/*
 * Opens the reward info's URL through UrlRouter, using the activity held by the
 * OfficialRewardViewBinder that created this listener.
 */
package com.lanlatix.weparty.message.sessionlist

import android.view.View
import com.lanlatix.weparty.util.UrlRouter
import app.im.session.ActivityRewardInfo

class SessionItemClickListener(private val owner: OfficialRewardViewBinder, private val item: ActivityRewardInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        UrlRouter.openUrl(owner.activity, item.url)
    }
}
