/*
 * Helpers for system bars and window insets: detecting gesture navigation from a platform integer
 * resource, padding a view by the system-bar insets, and hiding a dialog window's navigation bar.
 * configureSystemBars relies on isGestureNavigation, so with button navigation the dialog is left
 * untouched. applySystemWindowInsetsPadding captures the view's starting padding and margins
 * before installing an InsetsListener with them. Its block adds insets to the padding it is
 * handed, not to the view's current padding.
 */
package com.lanlatix.frame.util

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun isGestureNavigation(context: Context): Boolean {
    // A failed lookup falls back to 0, and so does a missing resource (id 0), so both count as
    // non-gesture navigation.
    val navInteractionMode = runCatching {
        val resources = context.resources
        val resourceId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        if (resourceId > 0) resources.getInteger(resourceId) else 0
    }.getOrDefault(0)
    // 2 表示全面屏手势导航
    return navInteractionMode == 2
}

/**
 * Only the bottom flag is true, so only the bottom system-bar inset is added, and left, top and
 * right keep their starting padding. Example: a starting bottom padding of 8 and a bottom inset of
 * 48 give a bottom padding of 56.
 */
fun View.applySystemWindowInsetsPadding() {
    val applyLeft = false
    val applyTop = false
    val applyRight = false
    val applyBottom = true
    val block = { view: View, insets: WindowInsetsCompat, padding: Bounds, _: IntRect ->
        val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            padding.left + if (applyLeft) systemWindowInsets.left else 0,
            padding.top + if (applyTop) systemWindowInsets.top else 0,
            padding.right + if (applyRight) systemWindowInsets.right else 0,
            padding.bottom + if (applyBottom) systemWindowInsets.bottom else 0
        )
    }
    val initialPadding = Bounds(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val layoutParams = layoutParams
    val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
    // Throws IllegalArgumentException when the layout params are not MarginLayoutParams, including
    // when they are null, so call this only after the view has margin layout params.
    require(marginParams != null) { "Invalid view layout params" }
    val initialMargins = IntRect(
        marginParams.leftMargin,
        marginParams.topMargin,
        marginParams.rightMargin,
        marginParams.bottomMargin
    )

    val listener = InsetsListener(block, initialPadding, initialMargins)
    ViewCompat.setOnApplyWindowInsetsListener(this, listener)
    // Request some insets
    if (isAttachedToWindow) {
        // Already attached, request insets right away
        requestApplyInsets()
    } else {
        // We need to delay requesting insets until we're attached to the window
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so later re-attachments do not request insets
                // again.
                v.removeOnAttachStateChangeListener(this)
                // Request some insets
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}

fun configureSystemBars(context: Context?, dialog: Dialog?, decorView: View?) {
    val window = dialog?.window
    // Nothing changes unless every argument is non-null and navigation is gesture-based.
    if (context != null && window != null && decorView != null && isGestureNavigation(context)) {
        val config = WindowCompat.getInsetsController(window, decorView)
        // Bars come back on a swipe and hide again; the navigation bar is hidden.
        config.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Only the navigation bars are hidden; the status bar keeps its state.
        config.hide(WindowInsetsCompat.Type.navigationBars())
    }
}
