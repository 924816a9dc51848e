/*
 * Runs block only when more than intervalMillis has passed since the last accepted click on that
 * view; the time is kept in the view's tag, and dropped clicks don't reset it.
 */
package com.lanlatix.frame.util

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    val intervalMillis: Long,
    val block: (View) -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = SystemClock.uptimeMillis()
        val lastTimeMills = view.getTag(R.id.click_timestamp) as? Long ?: 0L
        val dTime = currentTimeMillis - lastTimeMills

        if (dTime > intervalMillis) {
            view.setTag(R.id.click_timestamp, currentTimeMillis)
            block(view)
        }
    }
}
