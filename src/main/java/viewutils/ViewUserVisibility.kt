package viewutils

import android.view.View

/**
 * Whether the user can see this view now: it is attached to a window and it and all its ancestors
 * are visible.
 */
fun View.isVisibleToUser(): Boolean = isAttachedToWindow && isShown
