/*
 * Forwards a click on one history row to the adapter listener's clickAvatar, passing that row's
 * otherUid.
 */
package app.pelritia

import android.view.View
import game.BrileLioHistoryItem

internal class AvatarClickListener(
    private val adapterProxy: TreasureHistoryAdapter,
    private val item: BrileLioHistoryItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapterProxy.listener.clickAvatar(item.otherUid)
    }
}
