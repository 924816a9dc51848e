/*
 * Sends a backpack item's button click to the adapter's fragment, and isMoreButton chooses which
 * fragment call is made.
 */
package app.backpack.adapter

import android.view.View
import app.backpack.data.UserGoodInfo

class PackageActionClickListener(
    val isMoreButton: Boolean,
    val adapter: BackpackUsingItemAdapter,
    val packageInfo: UserGoodInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (isMoreButton) {
            // With no activityType the click returns and does nothing.
            adapter.fragment.goMoreBtnClick(packageInfo.activityType ?: return)
        } else {
            adapter.fragment.onUsingTabUseBtnClick(packageInfo)
        }
    }
}
