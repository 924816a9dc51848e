/*
 * Creates one SuperSupporterManager on the first read of value, with creation synchronized by
 * Kotlin's default lazy mode.
 */
package com.lanlatix.weparty.operation.supersupporter.manager

val superSupporterManager: Lazy<SuperSupporterManager> = lazy {
    SuperSupporterManager()
}
