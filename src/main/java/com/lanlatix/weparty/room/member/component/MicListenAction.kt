/*
 * Zero-argument action that asks the seat view model to apply MIC_LISTEN to the component's seat
 * and user.
 */
package com.lanlatix.weparty.room.member.component

import com.lanlatix.weparty.module.room.data.MicOperate

class MicListenAction(private val comp: MicSeatOperateComp): Function0<Unit> {

    override fun invoke() {
        comp.run { seatViewModel.seatOperate(MicOperate.MIC_LISTEN, micIndex, userId) }
    }
}
