package com.lanlatix.weparty.game.redpacket.history

import com.lanlatix.frame.router.RouterInjector

class RedPacketHistoryActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as RedPacketHistoryActivity
        // The room id may arrive as a long extra or as a numeric string extra.
        activity.roomId = if (activity.intent == null) {
            activity.roomId
        } else {
            // A long extra wins; else a numeric string extra; else roomId keeps its current value,
            // 0 by default.
            activity.intent.getLongExtra(
                "extra_room_id",
                activity.intent.getStringExtra("extra_room_id")?.toLongOrNull() ?: activity.roomId
            )
        }
    }
}
