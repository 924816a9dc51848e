/*
 * While the keyboard is visible, pads the view's bottom by the navigation bar height; otherwise it
 * clears the padding. Left, top and right always stay 0, and the insets are passed on unchanged.
 */
package com.lanlatix.weparty.webview

import android.view.View
import android.view.WindowInsets

class WindowInsetsPaddingListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        val height = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
        if (windowInsets.isVisible(WindowInsets.Type.ime())) {
            v.setPadding(0, 0, 0, height)
        } else {
            v.setPadding(0, 0, 0, 0)
        }
        return windowInsets
    }
}
