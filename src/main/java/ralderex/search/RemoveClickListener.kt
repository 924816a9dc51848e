/*
 * Handles a tap on a result's remove button by removing that row's item data from the search
 * component's adapter.
 */
package ralderex.search

import android.view.View
import searchdata.SearchResultItemData as SearchItemData

internal class RemoveClickListener(
    private val binder: SearchResultViewBinder,
    private val itemData: SearchItemData
) : View.OnClickListener {

    override fun onClick(view: View) {
        binder.searchComp.adapter.removeItem(itemData)
    }
}
