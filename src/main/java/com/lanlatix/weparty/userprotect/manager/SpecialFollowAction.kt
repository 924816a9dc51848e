/*
 * A no-argument callback that asks the ReportManager to special-follow the uid, and does nothing
 * when the uid is null.
 */
package com.lanlatix.weparty.userprotect.manager

/**
 * 开启特别关注
 */
private class SpecialFollowAction(
    private val manager: ReportManager,
    private val uid: Long?
) : () -> Unit {
    override fun invoke() {
        uid?.let {
            manager.specialFollowUser(it)
        }
    }
}
