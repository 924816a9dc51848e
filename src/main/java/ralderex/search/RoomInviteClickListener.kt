/*
 * Handles a tap on a room result's invite button by passing that row's item data to
 * searchComp.invite.
 */
package ralderex.search

import android.view.View
import searchdata.SearchResultItemData as SearchItemData

internal class RoomInviteClickListener(
    private val binder: SearchResultViewBinder,
    private val itemData: SearchItemData
) : View.OnClickListener {

    override fun onClick(view: View) {
        binder.searchComp.invite(itemData)
    }
}
