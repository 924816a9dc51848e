/*
 * Opens the profile page of the user shown in a message's profile view. The binding's root gives
 * the activity, and a router request to "/userProfile" carries the user's uid as "extra_uid".
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.databinding.LayoutMessageProfileViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.ui.visibility.findActivity

class UserProfileClickListener(private val binding: LayoutMessageProfileViewBinding, private val user: UserInfo) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // If the root is not inside an activity, no navigation happens.
        binding.root.findActivity()?.let { activity ->
            Router.createRequest(activity, "/userProfile")
                .apply {
                    // The extra is put on the request's intent before route() sends it.
                    intent.putExtra("extra_uid", user.uid)
                }.route()
        }
    }
}
