package com.lanlatix.weparty.rank

import com.lanlatix.frame.router.RouterInjector

class RankRewardActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as RankRewardActivity
        // With no intent the field keeps its current value, 1 unless set earlier.
        activity.rankType = if (activity.intent == null) {
            activity.rankType
        } else {
            // The extra may also arrive as a string; fall back to its numeric value
            activity.intent.getIntExtra(
                "extra_rank_type",
                activity.intent.getStringExtra("extra_rank_type")?.toIntOrNull() ?: activity.rankType
            )
        }
    }
}
