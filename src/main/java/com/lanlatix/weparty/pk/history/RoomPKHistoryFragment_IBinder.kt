package com.lanlatix.weparty.pk.history

import com.lanlatix.frame.router.RouterInjector

/**
 * Copies router arguments into the fragment; does nothing when arguments are null, so roomId keeps
 * its value.
 */
class RoomPKHistoryFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as RoomPKHistoryFragment).arguments?.apply {
            // The room id may also be passed as a string; it serves as the fallback for getLong
            val temp = getString("extra_room_id", null)?.toLongOrNull() ?: target.roomId ?: 0L
            // A long stored under the key wins; otherwise the string form, then the current
            // roomId, then 0 is used.
            target.roomId = getLong("extra_room_id", temp)
        }
    }
}
