package com.lanlatix.weparty.brilelio.manager

@JvmField
val brileLioManager = lazy { BrileLioManager() }

/**
 * Creates the shared manager on first call and returns the same instance afterwards.
 */
fun getBrileLioManager():BrileLioService = brileLioManager.value
