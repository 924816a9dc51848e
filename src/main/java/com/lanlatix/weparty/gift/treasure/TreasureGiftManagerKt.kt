/*
 * Creates one TreasureGiftManager lazily and returns that same instance on every call.
 */
package com.lanlatix.weparty.gift.treasure

private val treasureGiftManager = lazy { TreasureGiftManager() }

fun getTreasureGiftManager(): TreasureGiftManagerApi = treasureGiftManager.value
