/*
 * Keeps the time-left text of the result layout up to date for the region-change limit. Each run
 * first checks comp.isCountdownActive() and stops if it is false. It then formats the time from
 * now until comp.closeTs, puts it into a localized string, and colours and enlarges just the time
 * part. While the result root is visible, it posts comp.refreshTask again, so the text refreshes
 * until that view is hidden or the countdown ends.
 */
package com.lanlatix.weparty.search

import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.util.DateTimeUtils
import kotlin.math.max
import resource.ResourceUtils

class ChangeRegionCountdownTask(
    val comp: SearchComp
) : Runnable {
    override fun run() {
        // Returning here posts nothing, so the refresh loop ends once the countdown is no longer
        // active.
        if (!comp.isCountdownActive()) {
            return
        }
        // closeTs is compared with elapsedRealtime, so it has to be on that clock. A deadline
        // already past is clamped to 0 instead of giving a negative duration.
        val timestamp = DateTimeUtils.formatHms(max(comp.closeTs - SystemClock.elapsedRealtime(), 0L))
        val string = ResourceUtils.getString(
            com.lanlatix.weparty.R.string.profile_change_region_time_limit,
            timestamp
        )
        val textView = comp.binding.resultLayout.tvTimeLeft
        textView.text = SpannableStringBuilder(string).apply {
            // The range to style is found by searching the formatted string for the time text, and
            // only its first occurrence is styled. If the resource does not contain it, the text
            // is shown without spans.
            val startIndex = string.indexOf(timestamp)
            if (startIndex >= 0) {
                val end = startIndex + timestamp.length
                safeSetSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_222222)),
                    startIndex, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // A RelativeSizeSpan of 1.3f draws the time at 130% of the size of the text around
                // it.
                safeSetSpan(
                    RelativeSizeSpan(1.3f),
                    startIndex,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        val root = comp.binding.resultLayout.root
        // Refresh once a second while the countdown is shown
        if (root.visibility == View.VISIBLE) {
            root.postDelayed(comp.refreshTask, 1000L)
        }
    }
}
