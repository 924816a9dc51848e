package com.lanlatix.weparty.search

import com.lanlatix.frame.router.RouterInjector

class SearchActivity_IBinder:RouterInjector {
    override fun inject(target: Any) {
        val activity=target as SearchActivity
        // the scene may arrive as an int extra or as a numeric string extra
        activity.scene = if (activity.intent == null) activity.scene else activity.intent.getIntExtra("extra_scene", activity.intent.getStringExtra("extra_scene")?.toIntOrNull() ?: activity.scene)
        // A missing extra or intent keeps the existing value.
        activity.tip=activity.intent?.getStringExtra("extra_tip") ?: activity.tip
        activity.addButtonDesc=activity.intent?.getStringExtra("extra_add_button_desc") ?: activity.addButtonDesc
    }

}
