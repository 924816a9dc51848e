/*
 * On token expiry, logs out with false, then kicks out with the local token-expire reason.
 */
package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.module.account.data.UserKickReason

private suspend fun LoginManager.onTokenExpire11() {
    logout(false)
    kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE, null)
}
