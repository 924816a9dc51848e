/*
 * Opens the user profile route for the row's current user and passes its uid as an extra. Clicks
 * are ignored when no item is bound or the uid is 0.
 */
package com.lanlatix.weparty.game.rocket.adapter

import databinding.AvatarProfileBinding
import com.lanlatix.frame.router.Router

class UserProfileClickListener(
    private val holder: TopRankAdapter.TopRankViewHolder,
    private val binding: AvatarProfileBinding
) : android.view.View.OnClickListener {
    @Suppress("SpellCheckingInspection")
    override fun onClick(v: android.view.View?) {
        val uid = holder.item?.uid
        if (uid != null && uid != 0L) {
            val request = Router.createRequest(binding.root.context, "/userProfile")
            request.intent.putExtra("extra_uid", uid)
            request.route()
        }
    }
}
