/*
 * Handles a tap on a blacklist row by opening the user profile route for that row's uid, then
 * reporting an avatar button-click statistics event.
 */
package com.lanlatix.weparty.setting.blacklist

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.BlackListStatEvent
import app.settings.BlackListItemData
import viewext.getActivity

class AvatarClickListener(private val item: BlackListItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a hosting activity nothing is routed or reported.
        val activity = v.getActivity() ?: return
        val request = Router.createRequest(activity, "/userProfile")
        request.intent.putExtra("extra_uid", item.userInfo.uid)
        request.route()
        val event = BlackListStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.buttonKey.setValue(BlackListStatEvent.Btn.AVATAR)
        event.report()
    }
}
