/*
 * After a 2.5-second pause, reports a new region and country through two stat events, both tagged
 * with the REGION_CHANGE source.
 */
package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.stat.EnterAppEvent
import com.lanlatix.weparty.stat.InitProfileCompleteStatEvent
import kotlinx.coroutines.delay

internal suspend fun notifyRegionChange(newRegion: String, newCountry: String) {
    // Suspends for 2500 ms, so the calling coroutine is held that long before either event is
    // sent.
    delay(2500)
    
    EnterAppEvent().apply {
        sourceParam.set(EnterAppEvent.Source.REGION_CHANGE)
        strKey1Param.set(newRegion)
        strKey2Param.set(newCountry)
    }.report()
    
    InitProfileCompleteStatEvent().apply {
        sourceParam.set(InitProfileCompleteStatEvent.Source.REGION_CHANGE)
        strKey1Param.set(newRegion)
        strKey2Param.set(newCountry)
    }.report()
}
