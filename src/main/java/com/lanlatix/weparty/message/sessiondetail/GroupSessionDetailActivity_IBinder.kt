package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.frame.router.RouterInjector

class GroupSessionDetailActivity_IBinder : RouterInjector {
    /**
     * Fills fromScene from the launch intent; throws ClassCastException if target is not this
     * activity.
     */
    override fun inject(target: Any) {
        val activity: GroupSessionDetailActivity = target as GroupSessionDetailActivity
        // a numeric string extra serves as the default when no int extra is present
        activity.fromScene = if (activity.intent == null) activity.fromScene else activity.intent
            .getIntExtra(
                "extra_from_scene",
                activity.intent.getStringExtra("extra_from_scene")?.toIntOrNull() ?: activity.fromScene
            )
    }
}
