/*
 * Passes the uids picked in the user search on to RoomAdminListFragment.onSearchUserResult.
 */
package com.lanlatix.weparty.room.admin

import androidx.activity.result.ActivityResultRegistry
import searchusers.SearchUsersLauncher

internal class SearchUsersObserver(
    private val fragment: RoomAdminListFragment,
    activityResultRegistry: ActivityResultRegistry
) : SearchUsersLauncher(activityResultRegistry) {

    override fun onUsersSelected(uidList: List<Long>) {
        fragment.onSearchUserResult(uidList)
    }
}
