/*
 * Fills a LiveOverActivity's userId and hideFollow from intent extras, and keeps their current
 * values when there is no intent.
 */
package com.lanlatix.weparty.room.liveover

import com.lanlatix.frame.router.RouterInjector

class LiveOverActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val owner = target as LiveOverActivity
        owner.userId = if (owner.intent == null) {
            owner.userId
        }
        else {
            // A long extra is used directly; otherwise a string extra like "42" is parsed, and a
            // string that cannot be parsed keeps the old userId.
            owner.intent.getLongExtra(
                "extra_owner_uid",
                owner.intent.getStringExtra("extra_owner_uid")?.toLongOrNull() ?: owner.userId,
            )
        }

        owner.hideFollow = if (owner.intent == null) {
            owner.hideFollow
        }
        else {
            owner.intent.getBooleanExtra(
                "extra_is_follow_owner",
                owner.intent.getStringExtra("extra_is_follow_owner")?.toBoolean()
                    ?: owner.hideFollow,
            )
        }
    }
}
