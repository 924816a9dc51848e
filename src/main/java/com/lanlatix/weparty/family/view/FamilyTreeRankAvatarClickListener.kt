/*
 * Opens the user profile route on click with the uid as "extra_uid", but only when UidValidator
 * accepts the uid; otherwise the click does nothing.
 */
package com.lanlatix.weparty.family.view

import com.lanlatix.frame.router.Router
import validation.UidValidator
import android.view.View

class FamilyTreeRankAvatarClickListener(val uid: Long?, val avatarView: FamilyTreeRankAvatarView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UidValidator.isValid(uid)) {
            val builder = Router.createRequest(avatarView.context, "/userProfile")
            builder.intent.putExtra("extra_uid", uid)
            builder.route()
        }
    }
}
