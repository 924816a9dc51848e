package com.lanlatix.weparty.room.userprotect

import app.bonus.typed.TypedItem
import com.lanlatix.weparty.module.userprotect.data.UserReqHelpNotify

/**
 * A user's call for help (the server's help notify), as the float window the room shows it in.
 */
class UserReqHelpFloatData(val helpData: UserReqHelpNotify) : TypedItem {
    override val type: String
        get() = "user_req_help"

    override val count: Int
        get() = 1
}
