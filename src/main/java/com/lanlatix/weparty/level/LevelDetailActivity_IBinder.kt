package com.lanlatix.weparty.level

import com.lanlatix.frame.router.RouterInjector

/**
 * Fills uid from the launching intent; LevelDetailActivity calls Router.inject(this) in
 * onPreCreate, so uid is set before components are built.
 */
class LevelDetailActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        with(target as LevelDetailActivity) {
            // A numeric string extra, else the current uid, is the default for the long extra
            uid = if (intent == null) uid else intent.getLongExtra(
                "extra_uid",
                intent.getStringExtra("extra_uid")?.toLongOrNull() ?: uid ?: 0L
            )
        }
    }
}
