/*
 * On click, this routes from the component's activity to the medal page and ignores the clicked
 * view.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import com.lanlatix.frame.router.Router

class MedalClickListener(
    private val comp: ProfileUserBasisInfoComp
) : View.OnClickListener {
    override fun onClick(v: View) {
        Router.createRequest(comp.requireActivity(), "/medal").route()
    }
}
