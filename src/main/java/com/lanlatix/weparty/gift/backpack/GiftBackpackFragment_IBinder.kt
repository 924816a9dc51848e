/*
 * Sets fromScene from the "extra_from_scene" argument, whether stored as an Int or a numeric
 * String, and otherwise keeps it.
 */
package com.lanlatix.weparty.gift.backpack

import com.lanlatix.frame.router.RouterInjector

class GiftBackpackFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as GiftBackpackFragment
        target.fromScene = target.arguments?.getInt("extra_from_scene", target.arguments?.getString("extra_from_scene")?.toIntOrNull()?: target.fromScene) ?: target.fromScene
    }
}
