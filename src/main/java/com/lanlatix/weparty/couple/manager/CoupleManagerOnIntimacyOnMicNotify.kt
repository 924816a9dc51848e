/*
 * Waits half a second in the calling coroutine, then hands the notify to
 * handleIntimacyOnMicNotify.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.couple.data.IntimacyOnMicNotify
import kotlinx.coroutines.delay

private suspend fun CoupleManager.onIntimacyOnMicNotify(data: IntimacyOnMicNotify) {
    delay(500)
    handleIntimacyOnMicNotify(data)
}
