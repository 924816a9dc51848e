package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import app.common.base.Result2
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import toast.ToastUtils

/**
 * The follow button of a private chat: follows the user chatted with; the button goes away once
 * the server has it, a refusal is shown as a toast.
 */
class SessionDetailFamilyInviteClickListener(private val activity: SessionDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val uid = activity.targetUserId
        if (uid == 0L) return
        FollowModule.getFollowObserver(activity)?.followUser(uid, FollowOpFrom.MESSAGE_DETAIL, FromScene.INITIATIVE_FOLLOW)?.observe(activity) { result ->
            if (result is Result2.Success) {
                v.visibility = View.GONE
            } else if (result is Result2.Failed) {
                ToastUtils.showRlt(result)
            }
        }
    }
}
