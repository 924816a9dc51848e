/*
 * A listener action that calls onIntimacyDissolved on any CpRoomListener, passing cpType before
 * otherUid.
 */
package com.lanlatix.weparty.couple.manager

import app.family.listener.CpRoomListener

private class IntimacyDissolvedAction(private val otherUid: Long, private val cpType: Int) :
    (CpRoomListener) -> Unit {
    override fun invoke(it: CpRoomListener) =
        it.onIntimacyDissolved(cpType, otherUid)
}
