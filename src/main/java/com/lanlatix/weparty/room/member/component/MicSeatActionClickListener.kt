/*
 * Handles the seat action button. When the seat's micUid equals the component's userId, it moves
 * that user off the seat with MIC_LISTEN; otherwise it invites the user with MIC_INVITE. A PK seat
 * needs confirmation in a CommonDialog before the move, and nothing happens while LevelModule
 * reports level enabled.
 */
package com.lanlatix.weparty.room.member.component

import android.util.Log
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.pk.PKSeatsTemplate
import resource.ResourceUtils

class MicSeatActionClickListener(
    private val seatOperateComp: MicSeatOperateComp
) : View.OnClickListener {

    override fun onClick(v: View) {
        seatOperateComp.apply {
            if (LevelModule.isLevelEnabled()) return@apply
            val seatUid = seatViewModel.getSeatByIndex(micIndex).micUid
            val uid = this.userId
            if (seatUid == uid) {
                //当前UID在麦位上
                if (PKSeatsTemplate.isPkMicEnabled(micIndex)) {
                    val selfUid = ProfileModule.getSelfUid()
                    // The tip differs when the seated uid is the self uid from ProfileModule,
                    // rather than another user being removed.
                    val content = ResourceUtils.getString(if (uid == selfUid) R.string.room_pk_leave_mic_tip else R.string.room_pk_kick_mic_tip)
                    val manager = fragmentManager
                    if (manager != null) {
                        CommonDialog.newInstance(
                            null, null, content, 17, null,
                            { seatViewModel.seatOperate(MicOperate.MIC_LISTEN, micIndex, userId) },
                            true, null, null, true, false, null, false, null, true,
                            CommonThemeColor.PINK.value, 0, null, 0, null, 0, 0, false, 0L
                        ).show(manager)
                    } else {
                        // With no fragment manager only a log line is written and the user stays
                        // on the seat.
                        Log.i("CommonDialog", "fragment manager is null, show dialog failed")
                    }
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_LISTEN, micIndex, uid)
                }
            } else {
                //当前UID不在麦位上
                if (micIndex == MicIndex.MIC_OFF) {
                    val index = seatViewModel.getSeatController().getCurrentMicIndex()
                    if (index != null) {
                        seatViewModel.seatOperate(MicOperate.MIC_INVITE, index, uid)
                    }
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_INVITE, micIndex, uid)
                }
            }
        }
    }
}
