/*
 * Injects MusicFragment's source from its arguments, reading extra_source stored either as an int
 * or as a numeric string.
 */
package com.lanlatix.weparty.music

import com.lanlatix.frame.router.RouterInjector

class MusicFragment_IBinder : RouterInjector {

    override fun inject(target: Any) {
        with(target as MusicFragment) {
            // A string "3" yields 3 as getInt's default; a stored int 5 overrides it; null
            // arguments leave source unchanged.
            source = (arguments
                ?.getString("extra_source")
                ?.run { toIntOrNull() }
                ?: (source ?: 0))
                .let { arguments?.getInt("extra_source", it) ?: source }
        }
    }
}
