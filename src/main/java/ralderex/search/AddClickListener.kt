/*
 * Handles a tap on a result's add button by calling submitSearch on the binder's search component.
 */
package ralderex.search

import android.view.View
import searchdata.SearchResultItemData as SearchItemData

internal class AddClickListener(
    private val binder: SearchResultViewBinder,
    private val itemData: SearchItemData
) : View.OnClickListener {

    override fun onClick(view: View) {
        binder.searchComp.submitSearch()
    }
}
