/*
 * Fills the fragment's scene from its arguments. An int extra wins, then the same key parsed from
 * a string, then the current scene, then 0. Without arguments, scene stays as it was.
 */
package com.lanlatix.weparty.room.gift

import com.lanlatix.frame.router.RouterInjector

public class RoomGiftPanelFragment_IBinder : RouterInjector {
    public override fun inject(target: Any) {
        val host = target as RoomGiftPanelFragment
        host.scene = host.arguments?.let { arguments ->
            arguments.getInt(
                "extra_from_scene",
                host.arguments?.getString("extra_from_scene")?.toIntOrNull() ?: host.scene ?: 0,
            )
        } ?: host.scene
    }
}
