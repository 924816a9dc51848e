/*
 * Finds the cache helper for a bean class name by checking a memo map first, then scanning the
 * helpers returned by ServiceLoader. Each helper's bean type is taken from the first type argument
 * of its first directly declared generic interface that is a subtype of ICacheBeanHelper. Every
 * helper passed during the scan is cached under its bean type, so one scan also fills entries for
 * other classes.
 */
package com.lanlatix.frame.cache.bean

import applog.AppLog
import cache.field.SelectionHandler as ICacheBeanHelper
import applog.ConsoleLogger
import service.loader.ServiceLoader
import java.lang.reflect.ParameterizedType

class CacheHelperRegistry {
    /**
     * Keyed by bean class name. Both findHelper and CacheHelperProvider write to it, so it can
     * hold EmptyCacheHelper entries.
     */
    val helperMap = HashMap<String, ICacheBeanHelper<*>>()

    /**
     * Returns the cached helper for [clazzName]; otherwise walks the registered helpers,
     * caching each one under the bean class it handles, until a match is found.
     */
    fun findHelper(clazzName: String): ICacheBeanHelper<*>? {
        helperMap[clazzName]?.let { return it }
        val loader = ServiceLoader.load(
            ICacheBeanHelper::class.java,
            Thread.currentThread().contextClassLoader
        )
        val iterator = loader.iterator()
        while (iterator.hasNext()) {
            val helper = iterator.next() ?: continue
            val superGenericInterface = helper::class.java.genericInterfaces.firstOrNull {
                (it as? ParameterizedType)?.rawType
                    .run { this is Class<*> && ICacheBeanHelper::class.java.isAssignableFrom(this) }
            } as? ParameterizedType
            // If the type argument is a wildcard or a type variable rather than a Class, this is
            // null and the helper is skipped.
            val superGenerateType =
                superGenericInterface?.actualTypeArguments?.getOrNull(0) as? Class<*>

            val implCls = helper::class.java.name
            if (superGenerateType == null) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .e("CacheHelperRegistry", "$implCls no implement ICacheBeanHelper", null)
                continue
            }
            val clsName = superGenerateType.name
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .d("CacheHelperRegistry", "find: $clsName -> $implCls")
            // Caching before the name check keeps helpers found on the way to the match, so later
            // lookups need no rescan.
            helperMap[clsName] = helper
            if (clsName == clazzName) {
                return helper
            }
        }
        // Reached only after a full scan with no match; helpers found along the way stay cached.
        return null
    }
}
