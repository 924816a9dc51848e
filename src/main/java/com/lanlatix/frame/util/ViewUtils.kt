package com.lanlatix.frame.util

import android.view.View

object ViewUtils {

    /**
     * Returns the location of the view in the window.
     */
    fun getWindowLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location
    }

    fun setSafeClickListener(function: ((View) -> Unit), view: View) {
        // Fixed 200 ms throttle interval.
        view.setThrottledClickListener(200, function)
    }

    /**
     * Sets a click listener throttled by a time interval in millis. Default interval is 200.
     */
    fun View.setThrottledClickListener(intervalMillis: Long = 200, block: (View) -> Unit) {
        setOnClickListener(ThrottledClickListener(intervalMillis, block))
    }

    /** The view's centre in window coordinates (as [getCenterInWindow] on the view). */
    @JvmName("centerInWindowOf")
    fun getCenterInWindow(view: View): IntArray = view.getCenterInWindow()

    fun View.getCenterInWindow(): IntArray {
        val location = IntArray(2)
        getLocationInWindow(location)
        // Adds half the size to the top-left window position; e.g. left 100, width 51 gives 125.
        location[0] = (location[0] + width / 2f).toInt()
        location[1] = (location[1] + height / 2f).toInt()
        return location
    }
}
