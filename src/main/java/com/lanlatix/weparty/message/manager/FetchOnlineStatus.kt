/*
 * Asks ProfileModule for the online status of the given uids, with duplicates removed first.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.module.profile.ProfileModule

internal fun fetchOnlineStatus(reqUids: List<Long>): Map<Long, Boolean> {
    return ProfileModule.queryOnlineStatus(reqUids.toSet())
}
