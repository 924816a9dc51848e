/*
 * Click handler for the change-region row: it opens the official change-region screen through the
 * router, then reports a button-click statistics event tagged as the change-region button.
 */
package com.lanlatix.weparty.setting

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.SettingStatEvent

/**
 * Description:
 * - 更换地区
 */
class ChangeRegionClickListener(val activity: SettingActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        Router.createRequest(activity, "/officialChangeRegion").route()
        val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btn.set(SettingStatEvent.Btn.CHANGE_REGION)
        event.send()
    }
}
