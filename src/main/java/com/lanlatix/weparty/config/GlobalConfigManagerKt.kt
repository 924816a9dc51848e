package com.lanlatix.weparty.config

/**
 * Created lazily on first access, and the same instance is returned afterwards.
 */
private val GlobalConfigManagerInit: Lazy<GlobalConfigManager2> = lazy { GlobalConfigManager() }

val globalConfigManager: GlobalConfigManager2
    get() = GlobalConfigManagerInit.value
