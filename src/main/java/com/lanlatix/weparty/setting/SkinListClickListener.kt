/*
 * Click handler that opens the skin list screen through the router. It sends no statistics event.
 */
package com.lanlatix.weparty.setting

import android.view.View
import com.lanlatix.frame.router.Router

class SkinListClickListener(val activity: SettingActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        Router.createRequest(activity, "/skinList").route()
    }
}
