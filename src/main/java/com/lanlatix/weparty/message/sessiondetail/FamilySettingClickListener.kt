/*
 * Handles a click by routing to the "/family_setting" screen, passing the hosting activity's
 * family id as the "family_id" intent extra.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.frame.router.Router

class FamilySettingClickListener(private val activity: GroupSessionDetailActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val request = Router.createRequest(activity, "/family_setting")

        request.intent.putExtra(
            "family_id",
            activity.familyId
        )
        request.route()
    }
}
