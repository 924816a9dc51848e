/*
 * Runs the user-protection check, based on the session's latest messages, before the activity's
 * theme panel is shown. Each path calls UserProtectModule.verifyThen with the same adult flag,
 * target user and final true argument, and showThemePanel as the follow-up. Only the third
 * argument changes between paths.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.im.session.MsgLatestResult
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import app.common.base.Result2 as Resource

internal class ChatProtectCallback(private val activity: SessionDetailActivity) :
    (Resource<MsgLatestResult>) -> Unit {

    override fun invoke(msg: Resource<MsgLatestResult>) {
        val adultInfo = ProfileModule.getSelfInfo()
        // A missing profile counts as level 0, and only level 30 or more counts as adult; for
        // example, level 29 gives false.
        val isAdult = (adultInfo?.level ?: 0) >= 30
        if (msg is Resource.Success) {
            // True when at least one fetched message was sent by the target user and formats to
            // non-empty text.
            val oneMessageAccepted = msg.data.messages.any {
                it.sender == activity.targetUserId && !MessageModule.formatMessageText(it).isNullOrEmpty()
            }
            if (oneMessageAccepted) {
                // The third argument is true only when the target user has sent readable text in
                // this session.
                UserProtectModule.verifyThen(isAdult, activity.targetUserId, true, true) {
                    activity.showThemePanel()
                }
            } else {
                UserProtectModule.verifyThen(isAdult, activity.targetUserId, false, true) {
                    activity.showThemePanel()
                }
            }
        } else {
            // A failed or unfinished fetch is treated like a session with no text from the target,
            // so it passes false.
            UserProtectModule.verifyThen(isAdult, activity.targetUserId, false, true) {
                activity.showThemePanel()
            }
        }
    }
}
