/*
 * Handles a tap on a seat's kick-out option. When levels are disabled it shows a confirm dialog,
 * and confirming asks the member view model to remove the component's user from the room. The
 * dialog text and confirm color depend on whether the seat index is a PK mic. If the kick fails
 * because of anti-kick protection, that error's message is shown in a dialog, and other failures
 * go to showError.
 */
package com.lanlatix.weparty.room.member.component

import android.view.View
import app.common.base.Result2
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.constant.RoomCantKickAntiKickError
import com.lanlatix.weparty.room.micseat.pk.PKSeatsTemplate
import toast.showError
import resource.ResourceUtils

class KickOutClickListener(private val comp: MicSeatOperateComp): View.OnClickListener {
    private fun confirmKickOut() {
        val kickOutUid = comp.userId
        // The result LiveData is observed with the component's view lifecycle owner, so no
        // callback runs after that lifecycle is destroyed.
        comp.memberViewModel.kickOutRoom(kickOutUid).observe(comp.viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
            } else if (result is Result2.Failed) {
                if (result.error is RoomCantKickAntiKickError) {
                    CommonDialog.Builder()
                            .setCancelable(true)
                            .setContent(result.error.msg)
                            .positiveColor(CommonThemeColor.WHITE.value)
                            .show(comp.fragmentManager)
                } else {
                    result.showError()
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (!LevelModule.isLevelEnabled()) {
            val content: String
            var KickOutConfirm = CommonThemeColor.WHITE.value
            // A PK mic seat gets its own tip text and a pink confirm button. Any other seat uses
            // the general tip with the default white.
            if (PKSeatsTemplate.isPkMicEnabled(comp.micIndex)) {
                content = ResourceUtils.getString(R.string.room_pk_kick_mic_tip)
                KickOutConfirm = CommonThemeColor.PINK.value
            } else {
                content = ResourceUtils.getString(R.string.room_kick_out_user_tip)
            }

            // Confirming runs confirmKickOut, which reads the component's userId at that moment.
            // The negative button only closes the dialog.
            CommonDialog.Builder()
                    .setCancelable(true)
                    .setContent(content)
                    .positiveColor(KickOutConfirm)
                    .onPositive { confirmKickOut() }
                    .onNegative { }
                    .show(comp.fragmentManager, "KickOutDialog")
        }
    }
}
