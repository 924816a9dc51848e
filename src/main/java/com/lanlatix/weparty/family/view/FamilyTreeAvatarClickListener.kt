/*
 * Opens the user profile route when a family tree avatar is clicked, passing the stored uid as the
 * "extra_uid" extra even when it is null.
 */
package com.lanlatix.weparty.family.view

import android.view.View
import com.lanlatix.frame.router.Router

class FamilyTreeAvatarClickListener(val avatarView: FamilyTreeAvatarView, val uid: Long?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val builder = Router.createRequest(avatarView.context, "/userProfile")
        builder.intent.putExtra("extra_uid", uid)
        builder.route()
    }
}
