/*
 * Toggles the lock on the seat at the component's micIndex when clicked. A locked seat is unlocked
 * at once. Locking a PK seat first asks for confirmation in a CommonDialog, and any other seat is
 * locked directly. Clicks do nothing while LevelModule reports level enabled.
 */
package com.lanlatix.weparty.room.member.component

import android.util.Log
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.pk.PKSeatsTemplate
import resource.ResourceUtils

class MicLockClickListener(
    private val seatOperateComp: MicSeatOperateComp
) : View.OnClickListener {

    override fun onClick(v: View) {
        seatOperateComp.apply {
            if (LevelModule.isLevelEnabled()) return@apply
            val isLock = seatViewModel.getSeatByIndex(micIndex).isLocked()
            if (isLock) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, micIndex, userId)
            } else {
                if (PKSeatsTemplate.isPkMicEnabled(micIndex)) {
                    val content = ResourceUtils.getString(R.string.room_pk_kick_mic_tip)
                    val manager = fragmentManager
                    if (manager != null) {
                        // The lock is sent only from the confirm callback, which reads micIndex
                        // and userId from the component when it runs.
                        CommonDialog.newInstance(
                            null, null, content, 17, null,
                            { seatViewModel.seatOperate(MicOperate.MIC_LOCK, micIndex, userId) },
                            true, null, null, true, false, null, false, null, true,
                            CommonThemeColor.PINK.value, 0, null, 0, null, 0, 0, false, 0L
                        ).show(manager)
                    } else {
                        // Without a fragment manager no dialog appears and the seat stays
                        // unlocked.
                        Log.i("CommonDialog", "fragment manager is null, show dialog failed")
                    }
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_LOCK, micIndex, userId)
                }
            }
        }
    }
}
