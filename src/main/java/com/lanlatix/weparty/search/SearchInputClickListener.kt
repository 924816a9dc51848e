/*
 * Opens the soft keyboard for the search field whenever the attached view is clicked.
 */
package com.lanlatix.weparty.search

import android.view.View
import keyboard.showKeyboard

class SearchInputClickListener(
    private val comp: SearchComp
) : View.OnClickListener {
    override fun onClick(v: View?) {
        comp.binding.etSearch.showKeyboard()
    }
}
