package statusbar

import android.content.Context

/**
 * Height of the status bar in pixels for this context, as StatusBarHelper.getStatusBarHeight gives it.
 */
fun Context.getStatusBarHeight(): Int = StatusBarHelper.getStatusBarHeight(this)
