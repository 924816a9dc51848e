package uiutil

import android.view.View

private const val DOUBLE_CLICK_INTERVAL = 1000L

/**
 * Disables the view for a second (DOUBLE_CLICK_INTERVAL), then enables it again, so a second tap
 * on it right after the first starts nothing.
 */
fun preventDoubleClick(view: View) {
    view.isEnabled = false
    view.postDelayed({ view.isEnabled = true }, DOUBLE_CLICK_INTERVAL)
}
