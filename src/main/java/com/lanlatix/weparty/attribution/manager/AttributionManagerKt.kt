/*
 * Exposes one lazily created AttributionManager, shared by all callers, as AttributionOperations.
 */
package com.lanlatix.weparty.attribution.manager

private val attributionManager = lazy { AttributionManager() }

fun getAttributionManager(): AttributionOperations = attributionManager.value
