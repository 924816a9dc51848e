/*
 * Runs a search through the given SearchComp with the search box's current text whenever the
 * keyboard's search action fires.
 */
package com.lanlatix.weparty.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(
    val searchComp: SearchComp
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchComp.performSearch(searchComp.binding.etSearch.text?.toString())
        } else{
            // True marks every other action as handled; after a search, false leaves the event
            // unconsumed.
            return true
        }
        return false
    }
}
