package com.lanlatix.weparty.module.account

import com.lanlatix.frame.frame.FrameState

/**
 * Callbacks for login failure and forced logout; the reason is passed as text.
 */
interface AccountListener : FrameState {
    fun onLoginFailed()
    fun dismissBell()
    fun onKickedOut(reason: String)

    /**
     * The server moved the user to another region; country may be null.
     */
    fun onUserRegionChange(region: String, country: String?) {
    }
}
