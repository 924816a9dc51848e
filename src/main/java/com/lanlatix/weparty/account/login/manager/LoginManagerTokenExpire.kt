/*
 * Ends a session with an expired token by clearing the logged-in flag, then kicking out locally.
 */
package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.module.account.data.UserKickReason

internal suspend fun LoginManager.logoutOnTokenExpire() {
    setLoggedIn(false)
    kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE, null)
}
