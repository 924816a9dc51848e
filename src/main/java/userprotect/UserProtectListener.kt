package userprotect

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.userprotect.data.UserReqHelpNotify

/**
 * The user-protect frame's events: a user's call for help (the server's USER_FOR_HELP_NOTIFY)
 * goes to each [Listener] registered with the frame.
 */
interface UserProtectListener {

    interface Listener : FrameState {
        fun notifyUserReqHelp(data: UserReqHelpNotify)
    }
}
