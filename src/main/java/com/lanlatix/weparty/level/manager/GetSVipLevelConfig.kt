package com.lanlatix.weparty.level.manager

import app.torbetia.STorbeTia

suspend fun LevelManager.getSVipLevelConfig(): STorbeTia? {
    // Only key 0 is read; a cache hit skips loading.
    svipConfigs[0]?.let { return it }
    // Not cached yet: load the configs, then read the cache again
    getSVipConfigs()
    // Still null if loading did not fill key 0.
    return svipConfigs[0]
}
