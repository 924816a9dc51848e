/*
 * Returns the selection handler for a bean class by asking the shared registry. When no helper
 * matches, the cast yields null, or the lookup throws, it logs an error and returns a fresh
 * EmptyCacheHelper.
 */
package com.lanlatix.frame.cache.bean

import applog.AppLog
import cache.field.SelectionHandler
import com.lanlatix.frame.cache.bean.annotation.EmptyCacheHelper
import applog.ConsoleLogger

/**
 * Resolves the cache helper for a bean class, falling back to an [EmptyCacheHelper].
 */
object CacheHelperProvider {
    val registry = CacheHelperRegistry()

    fun <T : BaseCacheBean> getCacheHelper(clazz: Class<T>): SelectionHandler<T> {
        val clsName = clazz.name
        val helperMap = registry.helperMap
        @Suppress("UNCHECKED_CAST")
        return try {
            registry.findHelper(clsName)
                ?.let { it as? SelectionHandler<T> } ?: EmptyCacheHelper<T>().also {
                // Storing the empty helper in the registry map means findHelper returns it at once
                // on later calls instead of scanning again.
                helperMap[clsName] = it
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .e("CacheHelperRegistry", "getCacheHelper for $clsName no found", null)
            }
        } catch (ignore: Exception) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("CacheHelperRegistry", "getCacheHelper for $clsName error:$ignore", null)
            EmptyCacheHelper<T>().also { helperMap[clsName] = it }
        }
    }
}
