/*
 * Opens the partner's user profile through the router, passing the partner's uid as extra_uid.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import app.ui.visibility.findActivity

class CoupleProfileClickListener(
    private val holder: CoupleListAdapter.CoupleViewHolder,
    private val coupleInfo: CoupleUserInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = holder.binding.root.findActivity()
        // When no activity can be found from the row's root view, the tap does nothing.
        if (activity != null) {
            val navigator = Router.createRequest(activity, "/userProfile")
            navigator.intent.putExtra("extra_uid", coupleInfo.uid)
            navigator.route()
        }
    }
}
