/*
 * Toggles mute on the seat at the component's micIndex, sending MIC_UN_MUTE for a muted seat and
 * MIC_MUTE otherwise, with userId passed along; clicks are ignored while LevelModule reports level
 * enabled.
 */
package com.lanlatix.weparty.room.member.component

import android.view.View
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.data.MicOperate

class MicMuteClickListener(
    private val seatOperateComp: MicSeatOperateComp
) : View.OnClickListener {

    override fun onClick(v: View) {
        seatOperateComp.apply {
            if (LevelModule.isLevelEnabled()) return@apply
            val mute = seatViewModel.getSeatByIndex(micIndex).isMuted()
            if (mute) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, micIndex, userId)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_MUTE, micIndex, userId)
            }
        }
    }
}
