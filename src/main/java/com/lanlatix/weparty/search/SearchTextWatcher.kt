/*
 * Resets the search screen on every edit. Whether the input is empty decides the state of the
 * submit button, clear button, hint and history. Every change also hides the add tip, add button,
 * empty layout and result layout. It clears searchResults, regionUser and the adapter list
 * together, so results from an earlier query do not stay on screen.
 */
package com.lanlatix.weparty.search

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import app.ui.visibility.ViewVisibilityUtils

/**
 * TextWatcher that manages the visibility of the clear button, hint text, and history based on the input text.
 */
// The callbacks not overridden here go to a proxy that does nothing.
class SearchTextWatcher(
    val comp: SearchComp
) : TextWatcher by Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf(TextWatcher::class.java),
    SearchTextWatcher.NoOpInvocationHandler
) as TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val length = s.length
        // Any non-empty text, even only spaces, enables submit and shows the clear button in place
        // of the history.
        if (length > 0) {
            comp.binding.submitButton.isEnabled = true
            ViewVisibilityUtils.show(comp.binding.clearButton)
            ViewVisibilityUtils.hide(comp.binding.hintText)
            comp.hideHistory()
        } else {
            comp.binding.submitButton.isEnabled = false
            ViewVisibilityUtils.hide(comp.binding.clearButton)
            ViewVisibilityUtils.show(comp.binding.hintText)
            comp.showHistory()
        }
        with(comp.binding) {
            ViewVisibilityUtils.hide(addTip)
            ViewVisibilityUtils.hide(addButton)
            ViewVisibilityUtils.hide(emptyLayout.root)
            ViewVisibilityUtils.hide(resultLayout.root)
        }
        // Clearing the backing list, regionUser and the adapter together keeps all three
        // consistent with the new, empty state.
        comp.searchResults.clear()
        comp.regionUser = null
        comp.adapter.submitList(emptyList())
    }

    object NoOpInvocationHandler : InvocationHandler {
        /**
         * Only beforeTextChanged and onTextChanged reach this handler. Both return void, so the
         * Unit returned here is ignored.
         */
        override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? = Unit
    }
}
