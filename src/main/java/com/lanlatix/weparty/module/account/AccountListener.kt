package com.lanlatix.weparty.module.account

import com.lanlatix.frame.frame.FrameState

/**
 * Callbacks for login failure and forced logout; the reason is passed as text.
 */
interface AccountListener : FrameState {
    fun onLoginFailed()
    fun dismissBell()
    fun onKickedOut(reason: String)
}
