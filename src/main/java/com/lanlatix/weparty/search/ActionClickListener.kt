/*
 * Forwards every click on its view to the search component's submitSearch.
 */
package com.lanlatix.weparty.search

import android.view.View

class ActionClickListener(
    val comp: SearchComp
) : View.OnClickListener {
    override fun onClick(v: View) {
        comp.submitSearch()
    }
}
