/*
 * Forwards help-request notifications from the network service to the user-protect frame, which
 * passes each one to its listeners through notifyUserReqHelp.
 */
package com.lanlatix.weparty.userprotect.manager

import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.module.userprotect.data.UserReqHelpNotify

class UserReqHelpNotifyListener(val frame: UserProtectFrame) : Sendable<UserReqHelpNotify> {
    /**
     * This tag identifies the notifications this listener is registered for.
     */
    override fun getTag(): String {
        return "USER_FOR_HELP_NOTIFY"
    }

    override fun send(data: UserReqHelpNotify) {
        frame.dispatch {
            it.notifyUserReqHelp(data)
        }
    }

    /**
     * Accepts only non-null notifications.
     */
    override fun offer(result: UserReqHelpNotify?): Boolean {
        return result != null
    }
}
