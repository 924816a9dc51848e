/*
 * Listener interface receiving resets, changed sets of user ids, per-user in-current flags, and
 * RtcChannelInfo stats.
 */
package com.lanlatix.frame.media.ghost

import app.media.rtc.RtcChannelInfo

interface GhostMicCheckCallback {
    fun onReset()

    fun onUsersChanged(users: java.util.HashSet<Long>)

    fun onUserStatusChanged(uid:Long, isInCurrent: Boolean)

    fun onStatsReport(stats: RtcChannelInfo)

}
