/*
 * Returns the gift from a gift-and-number pair and drops the number.
 */
package com.lanlatix.weparty.gift.viewmodel

import com.lanlatix.weparty.module.gift.data.GiftInfo
import kotlin.Pair

private fun pair2FirstGift(pair: Pair<GiftInfo, Long>): GiftInfo = pair.first
