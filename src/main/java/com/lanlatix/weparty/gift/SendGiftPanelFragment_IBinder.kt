package com.lanlatix.weparty.gift

import com.lanlatix.frame.router.RouterInjector

class SendGiftPanelFragment_IBinder : RouterInjector {

    override fun inject(target: Any) {
        val realTarget = target as SendGiftPanelFragment
        // The scene may be passed either as a string or as an int.
        realTarget.fromScene = realTarget.arguments?.getInt("extra_from_scene", realTarget.arguments?.getString("extra_from_scene")?.toIntOrNull() ?: realTarget.fromScene) ?: realTarget.fromScene
    }
}
