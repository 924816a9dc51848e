/*
 * Fills a MusicFragment's source from its "extra_source" argument when the router binds the
 * fragment.
 */
package com.lanlatix.wepary.music

import com.lanlatix.frame.router.RouterBinder

class MusicFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        (target as MusicFragment).let {
            // Uses an Int value first, then a String parsed to Int, then the current source, then
            // 0; with no arguments, source stays as it is.
            it.source =
                it.arguments?.getInt("extra_source", it.arguments?.getString("extra_source")?.toInt() ?: it.source ?: 0)
                    ?: it.source
        }
    }
}
