/*
 * Stores the received seat info under the captured mic index, replacing any earlier entry for that
 * index.
 */
package com.lanlatix.weparty.room.micseat

import room.notify.MicSeatInfo

private class OnMicMapPutLambda(
    private val onMicMap: MutableMap<Int, MicSeatInfo>,
    private val micIndex: Int,
) : Function1<MicSeatInfo, Unit> {
    override fun invoke(onMicInfo: MicSeatInfo) {
        onMicMap[micIndex] = onMicInfo
    }
}
