/*
 * Creates the RocketManager on the first call and returns that same instance afterwards.
 */
package com.lanlatix.weparty.game.rocket.manager

private val rocketManagerLazy = lazy { RocketManager() }

fun getRocketManager(): IRocketManager = rocketManagerLazy.value
