package com.lanlatix.weparty.room.emotion

import com.lanlatix.frame.router.RouterInjector

// Fills the fragment's fields from its arguments, falling back to the current values.
class RoomEmotionPanelFragment_IBinder: RouterInjector {
    override fun inject(target: Any) {
        (target as RoomEmotionPanelFragment).apply {
            // A typed Boolean wins; otherwise a string "true"/"false" argument is parsed, then the
            // current value is kept.
            isEmbed = arguments?.getBoolean("extra_is_embed", arguments?.getString("extra_is_embed")?.toBoolean() ?: isEmbed ?: false) ?: isEmbed
            scene = arguments?.getInt("extra_scene", arguments?.getString("extra_scene")?.toIntOrNull() ?: scene) ?: scene
        }
    }
}
