/*
 * Copies intent extras into UserPenaltyActivity's presetRoomId, userId and roomId fields when the
 * router injects it.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import com.lanlatix.frame.router.RouterInjector

class UserPenaltyActivity_IBinder : RouterInjector {
    override fun inject(injected: Any) {
        val target = injected as UserPenaltyActivity
        // Each field reads a long extra first, then a numeric string extra, then keeps its current
        // value. For example, the string "42" yields 42. presetRoomId also falls back to 0 when
        // null. With no intent, nothing changes.
        target.presetRoomId =
            target.intent?.run { getLongExtra("extra_user_help_item_id", getStringExtra("extra_user_help_item_id")?.toLongOrNull() ?: target.presetRoomId ?: 0L) } ?: target.presetRoomId

        target.userId =
            target.intent?.run { getLongExtra("extra_uid", getStringExtra("extra_uid")?.toLongOrNull() ?: target.userId) } ?: target.userId

        target.roomId =
            target.intent?.run { getLongExtra("extra_room_id", getStringExtra("extra_room_id")?.toLongOrNull() ?: target.roomId) } ?: target.roomId
    }
}
