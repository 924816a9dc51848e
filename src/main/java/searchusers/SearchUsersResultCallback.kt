/*
 * Forwards each search result's uid list to the owning SearchUsersLauncher's onUsersSelected,
 * which the subclass implements.
 */
package searchusers

import androidx.activity.result.ActivityResultCallback

class SearchUsersResultCallback(
    private val owner: SearchUsersLauncher
) : ActivityResultCallback<SearchUsersResult> {

    override fun onActivityResult(result: SearchUsersResult) {
        owner.onUsersSelected(result.uidList)
    }
}
