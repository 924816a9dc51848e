package com.lanlatix.weparty.config

/**
 * Created lazily on first access, and the same instance is returned afterwards.
 */
private val GlobalConfigManagerInit: Lazy<GlobalConfigManager2> = lazy { GlobalConfigManager() }

fun getGlobalConfigManager(): GlobalConfigManager2 = GlobalConfigManagerInit.value
