/*
 * Empties the search field's text on click and does nothing if the text is null.
 */
package com.lanlatix.weparty.search

import android.view.View

class SearchClearClickListener(
    private val comp: SearchComp
) : View.OnClickListener {
    override fun onClick(v: View?) {
        comp.binding.etSearch.text?.clear()
    }
}
