/*
 * On cancel, clears focus from the search field, hides the keyboard, then runs the component's
 * optional back callback.
 */
package com.lanlatix.weparty.search

import android.view.View
import keyboard.hideKeyboard

class SearchCancelClickListener(
    private val comp: SearchComp
) : View.OnClickListener {
    override fun onClick(v: View?) {
        comp.binding.etSearch.clearFocus()
        comp.binding.etSearch.hideKeyboard()
        comp.backCallback?.invoke()
    }
}
