/*
 * Click handler for the blacklist row: it opens the blacklist screen through the router, then
 * reports a button-click statistics event tagged as the blacklist button.
 */
package com.lanlatix.weparty.setting

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.SettingStatEvent

/**
 * Description:
 * - 向黑名单列表
 */
class BlacklistClickListener(val activity: SettingActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        Router.createRequest(activity, "/blacklist").route()
        val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btn.set(SettingStatEvent.Btn.BLACK_LIST)
        event.send()
    }
}
