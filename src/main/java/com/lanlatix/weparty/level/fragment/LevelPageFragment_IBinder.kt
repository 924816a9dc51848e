/*
 * Fills a LevelPageFragment's type from its arguments: an int entry wins, then a numeric string,
 * otherwise the existing value stays.
 */
package com.lanlatix.weparty.level.fragment

import com.lanlatix.frame.router.RouterInjector

class LevelPageFragment_IBinder : RouterInjector {

    override fun inject(target: Any) {
        target as LevelPageFragment
        target.type = target.arguments?.getInt("type", target.arguments?.getString("type")?.toIntOrNull() ?: target.type) ?: target.type
    }
}
