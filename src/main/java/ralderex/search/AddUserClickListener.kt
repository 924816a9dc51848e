/*
 * Forwards a click on a row's add button to the adapter's dialog, passing along that row's item
 * data.
 */
package ralderex.search

import android.view.View

class AddUserClickListener(
    val adapter: RaldeRexSearchUserAdapter,
    val itemData: RaldeRexUserInfoItemData,
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.dialog.onAdd(itemData)
    }

}
