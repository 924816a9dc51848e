package com.lanlatix.weparty.game.miccharmpk

import com.lanlatix.frame.router.RouterInjector

internal class MicBelteRexFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as MicBelteRexFragment).let {
            // The boolean argument wins; its string form, then the current value, serve as the default.
            it.canStart = it.arguments?.getBoolean("extra_can_start", it.arguments?.getString("extra_can_start")?.toBoolean() ?: it.canStart ?: false)
                ?: it.canStart
        }
    }
}
