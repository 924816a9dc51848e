/*
 * On click, passes the edit text's contents, or null if it has no text, to comp.performSearch.
 */
package com.lanlatix.weparty.search

import android.view.View

class SubmitClickListener(
    val comp: SearchComp
) : View.OnClickListener {
    override fun onClick(v: View) {
        comp.performSearch(comp.binding.etSearch.text?.toString())
    }
}
