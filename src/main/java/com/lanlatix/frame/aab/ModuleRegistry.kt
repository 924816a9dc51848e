/*
 * Maps each module name to its instance; a later module with the same name replaces the earlier
 * entry.
 */
package com.lanlatix.frame.aab

import java.util.concurrent.ConcurrentHashMap

internal object ModuleRegistry {
    val modules = ConcurrentHashMap<String, BaseDynamicModule<*>>()
}
