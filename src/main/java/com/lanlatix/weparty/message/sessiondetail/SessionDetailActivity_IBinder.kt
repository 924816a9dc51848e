/*
 * Fills a SessionDetailActivity's target user id and source scene from the extras of its launch
 * intent.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.frame.router.RouterInjector

class SessionDetailActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val _target = target as SessionDetailActivity
        // Prefers a long extra, then a string extra parsed as a number, then the field's current
        // value. Example: the string "42" gives 42, while "abc" keeps the old id. Without an
        // intent, the field is left unchanged.
        _target.targetUserId = if (_target.intent == null) _target.targetUserId else _target.intent.getLongExtra("extra_to_uid", _target.intent.getStringExtra("extra_to_uid")?.toLongOrNull() ?: _target.targetUserId)
        _target.fromScene = if (_target.intent == null) _target.fromScene else _target.intent.getIntExtra("extra_from_scene", _target.intent.getStringExtra("extra_from_scene")?.toIntOrNull() ?: _target.fromScene)
    }
}
