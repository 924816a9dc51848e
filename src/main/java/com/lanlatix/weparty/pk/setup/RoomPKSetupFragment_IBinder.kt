package com.lanlatix.weparty.pk.setup

import com.lanlatix.frame.router.RouterInjector

class RoomPKSetupFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as RoomPKSetupFragment).arguments?.apply {
            // The room id may also be passed as a string; it serves as the fallback for getLong
            val temp = getString("extra_room_id", null)?.toLongOrNull() ?: target.roomId ?: 0L
            // A long under the key wins; otherwise the string form, then the current roomId, then
            // 0.
            target.roomId = getLong("extra_room_id", temp)
        }
    }
}
