/*
 * Requests that the fragment's selected mic seat be turned off for its target user.
 */
package com.lanlatix.weparty.room.member

import com.lanlatix.weparty.module.room.data.MicOperate

/**
 * Turns the selected mic seat off and observes the result.
 */
private class MicOffAction(private val fragment: RoomMemberInfoFragment) : () -> Unit {

    override fun invoke() {
        // The result is observed with the view's lifecycle, so it stops arriving after the view is
        // destroyed.
        fragment.seatViewModel.micOperate(
            MicOperate.MIC_OFF,
            micIndex = fragment.opMicIndex,
            targetUid = fragment.opUid
        )
            .observe(fragment.viewLifecycleOwner, FunctionObserverAdapter(MicOffCallback(fragment)))
    }
}
