/*
 * Copies three routed intent extras into RankMainActivity's fields, reading each as a typed extra,
 * then as a string parsed to a number, then the field's current value, then 0.
 */
package com.lanlatix.weparty.rank

import com.lanlatix.frame.router.RouterInjector

class RankMainActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val tt = target as RankMainActivity

        // extra_rank_type
        tt.rankType = if (tt.intent == null) {
            tt.rankType
        } else {
            // Example: the string "2" is not an Int, so getIntExtra falls back to parsing it,
            // giving 2; with no extra, a null field becomes 0.
            tt.intent.getIntExtra(
                "extra_rank_type",
                tt.intent.getStringExtra("extra_rank_type")?.toIntOrNull() ?: tt.rankType ?: 0
            )
        }

        // extra_time_type
        tt.timeType = if (tt.intent == null) {
            tt.timeType
        } else {
            tt.intent.getIntExtra(
                "extra_time_type",
                tt.intent.getStringExtra("extra_time_type")?.toIntOrNull() ?: tt.timeType ?: 0
            )
        }

        // extra_selected_time
        tt.selectedTime = if (tt.intent == null) {
            tt.selectedTime
        } else {
            tt.intent.getLongExtra(
                "extra_selected_time",
                tt.intent.getStringExtra("extra_selected_time")?.toLongOrNull() ?: tt.selectedTime ?: 0L
            )
        }
    }
}
