package com.lanlatix.weparty.family.view

import com.lanlatix.frame.router.Router
import uidutil.isValid
import android.view.View

class FamilyTreeRankAvatarClickListener(val uid: Long?, val avatarView: FamilyTreeRankAvatarView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null or invalid uid turns the click into a no-op.
        if (uid.isValid()) {
            val builder = Router.createRequest(avatarView.context, "/userProfile")
            builder.intent.putExtra("extra_uid", uid)
            builder.route()
        }
    }
}
