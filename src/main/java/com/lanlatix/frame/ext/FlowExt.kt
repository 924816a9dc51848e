/*
 * Flow operator that lets the first value of each duration-long window through and drops the rest.
 */
package com.lanlatix.frame.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttleFirst(duration: Long): Flow<T> = flow {
    var lastCollectTime = System.currentTimeMillis()
    var isLock = false
    collect {
        val curTime = System.currentTimeMillis()
        // With duration 1000, values at 0 and 400 ms emit once; one at 1200 ms unlocks again.
        if (curTime - lastCollectTime >= duration) {
            isLock = false
        }
        if (!isLock) {
            lastCollectTime = curTime
            emit(it)
            isLock = true
        }
    }
}
