/*
 * Collects send events. Each emission reads the trimmed input text, and when it is not empty,
 * clears the field and sends the text as a TEXT message in the activity's scene.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.message.data.MessageType
import kotlinx.coroutines.flow.FlowCollector

internal class MessageInputSender(private val activity: SessionDetailActivity) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val content = activity.binding.inputEdit.text.toString().trim()
        // Input with only whitespace trims to empty and is dropped, and the field is left as it
        // was.
        if (content.isEmpty()) {
            return
        }
        activity.binding.inputEdit.setText("")
        activity.sessionDetailViewModel.sendMessage(
            content, scene = activity.sceneId, type = MessageType.TEXT
        )
    }
}
