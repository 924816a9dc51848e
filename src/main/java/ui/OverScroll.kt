package ui

import android.view.View

/** Turns off the over-scroll glow of a scrolling view (a pager's inner list, for one). */
fun disableOverScroll(view: View) {
    view.overScrollMode = View.OVER_SCROLL_NEVER
}
