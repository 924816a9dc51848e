/*
 * Runnable that draws the time left until activity.closeTimestamp into secondText, with the time
 * portion coloured and enlarged. It then posts activity.countdownRunnable again one second later.
 * closeTimestamp is compared with SystemClock.elapsedRealtime, so it must be on that clock base.
 * The loop ends only when a run finds the activity destroyed or finishing.
 */
package com.lanlatix.weparty.setting.region

import app.switches.ActivityUtils
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.R
import kotlin.math.max
import resource.ResourceUtils

class TimeLimitUpdater(private val activity: ChangeRegionActivity): Runnable {

    override fun run() {
        // When this check fails nothing is reposted, so the countdown chain stops.
        if (!ActivityUtils.isActivityDestroyed(activity) && !ActivityUtils.isActivityFinishing(activity))  {
            // Remaining time is clamped at zero. For example, closeTimestamp 5000 with now at 7000
            // formats 0 rather than a negative value.
            val tip = DateTimeUtils.formatHms(max(activity.closeTimestamp - SystemClock.elapsedRealtime(), 0L))
            val text = ResourceUtils.getString(R.string.profile_change_region_time_limit, tip)
            val textView = activity.binding.secondText
            val builder = SpannableStringBuilder(text)
            // If the formatted text does not contain the time string, start is -1: the spans are
            // skipped but the plain text is still shown.
            val start = text.indexOf(tip)
            if (start >= 0) {
                builder.setSpanSafely(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_222222)), start,
                        tip.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The time portion is drawn at 1.2 times the surrounding text size.
                builder.setSpanSafely(RelativeSizeSpan(1.2f), start, tip.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = builder
            // Refresh the countdown every second
            activity.binding.secondText.postDelayed(activity.countdownRunnable, 1000L)
        }
    }

}
