/*
 * Treats each emitted Unit as a request to send the input box's text as a TEXT message to the
 * group given by the activity's familyId and fromScene.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.module.message.data.MessageType
import kotlinx.coroutines.flow.FlowCollector
import resource.ResourceUtils
import toast.ToastUtils

class SendTextCollector(private val activity: GroupSessionDetailActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // While closeGroupNewMsg2 is set, only a tip is shown and the input box is left untouched.
        if (MessageLocalService.closeGroupNewMsg2) {
            ToastUtils.showMessage(ResourceUtils.getString(R.string.family_send_message_tips))
            return
        }
        val text = activity.binding.inputEditText.text.toString().trim()
        // Whitespace-only input trims to empty and is ignored, so the box is not cleared.
        if (text.isEmpty()) return
        // The box is cleared before the send request is made.
        activity.binding.inputEditText.setText("")
        activity.sessionDetailViewModel.sendTextMessage(text, activity.familyId, activity.fromScene, MessageType.TEXT)
    }
}
