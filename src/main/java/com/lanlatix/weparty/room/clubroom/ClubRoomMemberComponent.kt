/*
 * Fulfils RoomMemberListener for the club room without supplying member data: getDiamonds answers
 * null, and every callback-taking method returns without invoking its callback.
 */
package com.lanlatix.weparty.room.clubroom

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.common.base.Result2
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.room.member.listener.RoomMemberListener

/**
 * Bound to the owner's lifecycle through ViewComponent. Callers get no result from any callback
 * here.
 */
internal class ClubRoomMemberComponent(owner: LifecycleOwner) : ViewComponent(owner), RoomMemberListener {
    /**
     * This returns null for every uid.
     */
    override fun getDiamonds(uid: Long): Long? {
        return null
    }

    /**
     * The callback is dropped, so no avatar frame result reaches the caller.
     */
    override fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {
    }

    /**
     * A new intent, null included, is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
    }

    override fun getUserRipple(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
    }
}
