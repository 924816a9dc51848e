/*
 * A listener action that calls onIntimacyAdded on any CpRoomListener, passing cpType before
 * otherUid.
 */
package com.lanlatix.weparty.couple.manager

import app.family.listener.CpRoomListener

private class IntimacyAddedAction(private val otherUid: Long, private val cpType: Int) :
    (CpRoomListener) -> Unit {
    override fun invoke(it: CpRoomListener) =
        it.onIntimacyAdded(cpType, otherUid)
}
