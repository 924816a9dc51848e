/*
 * Turns a view click into the binder listener's onAddThemeClick, ignoring which view was tapped.
 */
package com.lanlatix.weparty.message.theme

import android.view.View

internal class AddThemeClickHandler(private val binder: AddThemeItemViewBinder) : Function1<View, Any> {
    override fun invoke(it: View) {
        binder.listener.onAddThemeClick()
    }
}
