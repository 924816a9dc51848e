package com.lanlatix.weparty.game.miccharmpk.manager

/**
 * Built on first access, so every caller shares one instance.
 */
private val micBelteRexManagerLazy = lazy { MicBelteRexManager() }

fun getMicBelteRexManager(): MicBelteRexManager = micBelteRexManagerLazy.value
