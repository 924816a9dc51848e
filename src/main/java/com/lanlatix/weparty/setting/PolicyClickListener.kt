/*
 * Click handler for the privacy-policy row: it opens the full-screen web screen with the policy
 * URL, then logs the button click.
 */
package com.lanlatix.weparty.setting

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.SettingStatEvent
import app.weburl.WebUrls

/**
 * Description:
 * - 隐私协议
 */
class PolicyClickListener(val activity: SettingActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        val request = Router.createRequest(activity, "/web/full_screen")
        // The URL must be put on the intent before route() so that the web screen receives it.
        request.intent.putExtra("extra_url", WebUrls.policiesUrl)
        request.route()
        val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btn.set(SettingStatEvent.Btn.POLICY)
        event.send()
    }
}
